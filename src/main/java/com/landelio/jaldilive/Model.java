/*
 * Plain holder pairing a display text with a colored flag.
 */
package com.landelio.jaldilive;

public class Model {
    public String text;
    public boolean colored;

    public Model(String text, boolean colored) {
        this.text = text;
        this.colored = colored;
    }
}
