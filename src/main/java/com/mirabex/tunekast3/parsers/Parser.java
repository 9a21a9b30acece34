package com.mirabex.tunekast3.parsers;

/**
 * Turns the text of a station document into its model.
 */
public abstract class Parser<T> {

    /**
     * @return the model, or null when the text is not a document of this kind
     */
    public abstract T parse(String text);
}
