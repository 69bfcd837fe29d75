/*
 * Builds an immutable URL value from a mutable Builder that holds a scheme, host and port. The
 * builder's toString produces the text, and the HttpUrl constructor resolves the port and keeps
 * that text. Equality, hashing and toString then all work on the string alone. hexDigitValue
 * converts a single hexadecimal character and is independent of the rest.
 */
package unnamed;

public final class HttpUrl {
    public final String host;
    public final int port;
    public final String url;

    public static final class Builder {
        public String host;
        public int port;
        public String scheme;

        public final String toString() {
            int defaultPort;
            StringBuilder sb = new StringBuilder();
            sb.append(this.scheme);
            sb.append("://");
            // 58 is ':', so a host containing a colon, such as an IPv6 literal, is wrapped in
            // brackets.
            if (this.host.indexOf(58) != -1) {
                sb.append('[');
                sb.append(this.host);
                sb.append(']');
            } else {
                sb.append(this.host);
            }
            int port = this.port;
            // Port -1 means unset and becomes 80 for http or 443 for https; any other scheme keeps
            // -1.
            if (port == -1) {
                String scheme = this.scheme;
                if (scheme.equals("http")) {
                    port = 80;
                } else if (scheme.equals("https")) {
                    port = 443;
                } else {
                    port = -1;
                }
            }
            String currentScheme = this.scheme;
            if (currentScheme.equals("http")) {
                defaultPort = 80;
            } else if (currentScheme.equals("https")) {
                defaultPort = 443;
            } else {
                defaultPort = -1;
            }
            if (port != defaultPort) {
                sb.append(':');
                sb.append(port);
            }
            return sb.toString();
        }
    }

    public HttpUrl(Builder builder) {
        int port;
        String scheme = builder.scheme;
        this.host = builder.host;
        int builderPort = builder.port;
        if (builderPort == -1) {
            if (scheme.equals("http")) {
                port = 80;
            } else if (scheme.equals("https")) {
                port = 443;
            } else {
                port = -1;
            }
        } else {
            port = builderPort;
        }
        this.port = port;
        // The text is taken once here, so later changes to the builder do not change this URL.
        this.url = builder.toString();
    }

    public static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            // 'W' is 10 below 'a' and '7' is 10 below 'A', so 'a' and 'A' give 10 and 'f' and 'F'
            // give 15; any other non-digit returns -1.
            return c - 'W';
        }
        if (c < 'A' || c > 'F') {
            return -1;
        }
        return c - '7';
    }

    public final boolean equals(Object obj) {
        // Two URLs are equal only when their full strings match exactly.
        if ((obj instanceof HttpUrl) && ((HttpUrl) obj).url.equals(this.url)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return this.url;
    }
}
