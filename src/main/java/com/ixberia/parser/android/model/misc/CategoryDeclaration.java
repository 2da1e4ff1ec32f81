/*
 * Declares a named grouping with a key, a display label, an ordinal and a nullable Boolean
 * scramble flag, and makes declarations comparable to one another.
 */
package com.ixberia.parser.android.model.misc;

import com.ixberia.parser.android.model.IdHolder;

/**
 *
 * A category is a grouping for {@link MenuItem MenuItems}.
 *
 */
public interface CategoryDeclaration extends Comparable<CategoryDeclaration>, IdHolder {

	public String getKey();
	public void setKey(String key);

	public String getLabel();
	public void setLabel(String label);

	public int getOrdinal();
	public void setOrdinal(int ordinal);
	
	public Boolean isScramble();
	public void setScramble(Boolean scramble);

}
