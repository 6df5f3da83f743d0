/*
 * A list of strings built up by chained append calls, which turn ints, floats and StringBuilders
 * into their text form before adding them. toString joins the entries, putting one space before
 * each. The contains, indexOf, lastIndexOf and remove methods that take Object pass String
 * arguments to the String overloads and turn down anything else.
 */
package com.brivivel.tools.ffmpeg;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.Iterator;

@StabilityInferred(
        parameters = 1
)
public final class AVCmdList extends ArrayList<String> {
    public static final int $stable = 0;

    public final AVCmdList append(String s) {
        super.add(s);
        return this;
    }

    public final boolean contains(Object element) {
        // A non-String argument returns false without reaching ArrayList; a String goes to the
        // more specific contains(String) overload.
        return element instanceof String ? this.contains((String)element) : false;
    }

    public int getSize() {
        return super.size();
    }

    public final int indexOf(Object element) {
        return element instanceof String ? this.indexOf((String)element) : -1;
    }

    public final int lastIndexOf(Object element) {
        return element instanceof String ? this.lastIndexOf((String)element) : -1;
    }

    /**
     * Goes through removeAt, which calls ArrayList.remove(int), so it removes by position and
     * returns the removed entry.
     */
    public final String removeIndex(int index) {
        return this.removeAt(index);
    }

    public String removeAt(int index) {
        return super.remove(index);
    }

    /**
     * getSize calls super.size() directly, so size and getSize do not recurse into each other.
     */
    public final int size() {
        return this.getSize();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = this.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            String s = (String)element;
            // Every entry gets a leading space: ["-i", "a.mp4"] gives " -i a.mp4", and an empty
            // list gives "".
            sb.append(" ");
            sb.append(s);
        }

        String result = sb.toString();
        return result;
    }

    public final AVCmdList append(int i) {
        String value = String.valueOf(i);
        super.add(value);
        return this;
    }

    public boolean contains(String s) {
        return super.contains(s);
    }

    public int indexOf(String s) {
        return super.indexOf(s);
    }

    public int lastIndexOf(String s) {
        return super.lastIndexOf(s);
    }

    public final boolean remove(Object element) {
        return element instanceof String ? this.remove((String)element) : false;
    }

    public final AVCmdList append(float f) {
        // String.valueOf(float) always writes a decimal part, so 2f is added as "2.0" and 1.5f as
        // "1.5".
        String value = String.valueOf(f);
        super.add(value);
        return this;
    }

    public boolean remove(String s) {
        return super.remove(s);
    }

    public final AVCmdList append(StringBuilder sb) {
        String value = sb.toString();
        super.add(value);
        return this;
    }

    public final AVCmdList append(String[] ss) {
        // skip entries that are empty or consist only of spaces
        for (String it : ss) {
            // Only the space character is stripped for this test, so an entry like "\t" is kept.
            // An entry that passes is added as it is, with any surrounding spaces.
            if (!it.replace(" ", "").equals("")) {
                super.add(it);
            }
        }

        return this;
    }
}
