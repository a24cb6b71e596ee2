/*
 * Stand-in for the ZBar Android binding (net.sourceforge.zbar): one decoded symbol, its text.
 */
package net.sourceforge.zbar;

public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
