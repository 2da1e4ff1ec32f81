/*
 * Exposes a stored action row as a mail action, placing subject, receiver and text in the first,
 * second and third string columns.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.MailAction;

public class RQMailActionProxy extends RQActionProxy implements MailAction {
    public RQMailActionProxy(RQActionBase baseEntity) {
        super(baseEntity);
    }

    /**
     * Each mail property needs its own column; giving two of them the same column would let one
     * value overwrite the other.
     */
    @Override
    public String getSubject() {
        return getBase().getStringValue1();
    }

    @Override
    public void setSubject(String subject) {
        getBase().setStringValue1(subject);
    }

    @Override
    public String getReceiver() {
        return getBase().getStringValue2();
    }

    @Override
    public void setReceiver(String receiver) {
        getBase().setStringValue2(receiver);
    }

    @Override
    public String getText() {
        return getBase().getStringValue3();
    }

    @Override
    public void setText(String text) {
        getBase().setStringValue3(text);
    }

}
