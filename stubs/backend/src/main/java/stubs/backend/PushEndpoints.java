// Part of the backend stand-in (see Backend.java): the pictures that push messages name (a
// big-picture notification's image, the listed products' images), served as the shop's media
// host would serve them. Each is a plain solid placeholder made here.
package stubs.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class PushEndpoints {
    /** The placeholder's size in pixels. */
    static final int WIDTH = 120;
    static final int HEIGHT = 80;

    private PushEndpoints() {
    }

    static void register(Backend backend) {
        byte[] picture = placeholder();
        // Any picture name: the one placeholder, as PNG.
        backend.route("GET", "media/{name}", call -> new Backend.Content("image/png", picture));
    }

    private static byte[] placeholder() {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        var graphics = image.createGraphics();
        graphics.setColor(new Color(0xC8, 0xC8, 0xC8));
        graphics.fillRect(0, 0, WIDTH, HEIGHT);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
