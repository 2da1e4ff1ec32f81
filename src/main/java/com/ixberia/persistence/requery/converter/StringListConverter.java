/*
 * Lets ListConverter store lists of strings by passing each element through unchanged in both
 * directions.
 */
package com.ixberia.persistence.requery.converter;

public class StringListConverter extends ListConverter<String> {

    @Override
    public String convertToString(String string) {
        return string;
    }

    @Override
    public String fromStringTo(String string) {
        return string;
    }
}
