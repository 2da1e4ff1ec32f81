/*
 * Serializable result of a registration request, holding a client number and a registration
 * status. The client defaults to 0 and the status to null until they are set.
 */
package com.ixberia.parser.android.model;

import com.ixberia.parser.android.model.enums.RegistrationStatus;

import java.io.Serializable;

public class RegisterResp implements Serializable {

	private static final long serialVersionUID = -4064116849346009931L;
	private int client;
	private RegistrationStatus status;

	public int getClient() {
		return client;
	}

	public void setClient(int client) {
		this.client = client;
	}

	public RegistrationStatus getStatus() {
		return status;
	}

	public void setStatus(RegistrationStatus status) {
		this.status = status;
	}
}
