/** Stand-in for NMS v1_9_R2: reads Mojangson text such as {@code {Base:15,Patterns:[{Pattern:ss,Color:2}]}}. */
package net.minecraft.server.v1_9_R2;

import java.util.regex.Pattern;

public class MojangsonParser {

    private static final Pattern INT = Pattern.compile("[-+]?\\d+");
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

    private final String s;
    private int i;

    private MojangsonParser(String s) {
        this.s = s;
    }

    /** Parses a compound; IllegalArgumentException on bad text. */
    public static NBTTagCompound parse(String text) {
        MojangsonParser p = new MojangsonParser(text.trim());
        NBTBase value = p.value();
        p.skip();
        // Failures throw IllegalArgumentException here; the real parse declares the checked
        // MojangsonParseException instead.
        if (!(value instanceof NBTTagCompound) || p.i != p.s.length())
            throw new IllegalArgumentException("Not a compound: " + text);
        return (NBTTagCompound) value;
    }

    private void skip() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private char peek() {
        skip();
        if (i >= s.length()) throw new IllegalArgumentException("Unexpected end at " + i + ": " + s);
        return s.charAt(i);
    }

    private void expect(char c) {
        if (peek() != c) throw new IllegalArgumentException("Expected '" + c + "' at " + i + ": " + s);
        i++;
    }

    private NBTBase value() {
        char c = peek();
        if (c == '{') {
            i++;
            NBTTagCompound tag = new NBTTagCompound();
            if (peek() == '}') {
                i++;
                return tag;
            }
            do {
                String key = token();
                expect(':');
                tag.set(key, value());
            } while (comma());
            expect('}');
            return tag;
        }
        if (c == '[') {
            i++;
            NBTTagList list = new NBTTagList();
            if (peek() == ']') {
                i++;
                return list;
            }
            do {
                int start = i;
                String maybeIndex = token();
                if (peek() == ':' && INT.matcher(maybeIndex).matches()) i++;
                else i = start;
                list.add(value());
            } while (comma());
            expect(']');
            return list;
        }
        if (c == '"') return new NBTTagString(token());
        return primitive(token());
    }

    private boolean comma() {
        if (peek() == ',') {
            i++;
            return true;
        }
        return false;
    }

    /** A quoted string or a run up to the next , : } ] */
    private String token() {
        skip();
        StringBuilder sb = new StringBuilder();
        if (i < s.length() && s.charAt(i) == '"') {
            i++;
            while (i < s.length() && s.charAt(i) != '"') {
                if (s.charAt(i) == '\\' && i + 1 < s.length()) i++;
                sb.append(s.charAt(i++));
            }
            expect('"');
            return sb.toString();
        }
        while (i < s.length() && ",:}]".indexOf(s.charAt(i)) < 0) sb.append(s.charAt(i++));
        return sb.toString().trim();
    }

    private static NBTBase primitive(String t) {
        try {
            char last = t.isEmpty() ? ' ' : Character.toLowerCase(t.charAt(t.length() - 1));
            String body = t.substring(0, Math.max(0, t.length() - 1));
            if (last == 'b' && INT.matcher(body).matches()) return new NBTTagByte(Byte.parseByte(body));
            if (last == 's' && INT.matcher(body).matches()) return new NBTTagShort(Short.parseShort(body));
            if (last == 'l' && INT.matcher(body).matches()) return new NBTTagLong(Long.parseLong(body));
            if (last == 'f' && DOUBLE.matcher(body).matches()) return new NBTTagFloat(Float.parseFloat(body));
            if (last == 'd' && DOUBLE.matcher(body).matches()) return new NBTTagDouble(Double.parseDouble(body));
            if (INT.matcher(t).matches()) return new NBTTagInt(Integer.parseInt(t));
            if (DOUBLE.matcher(t).matches()) return new NBTTagDouble(Double.parseDouble(t));
        } catch (NumberFormatException e) {
            // falls through to a string
        }
        if (t.equals("true")) return new NBTTagByte((byte) 1);
        if (t.equals("false")) return new NBTTagByte((byte) 0);
        return new NBTTagString(t);
    }
}
