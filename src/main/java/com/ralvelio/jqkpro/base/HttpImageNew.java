package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Loads a picture by URL into an Image, like utils.HttpImage, but keeps each picture in memory:
 * the menu and room ask again for the same URLs every 0.3 s, and a URL is fetched only once. While
 * a URL is loading, later images asking for it wait for the same download. A failed load leaves
 * the images as they are and is not tried again.
 */
public class HttpImageNew {
    private static final HashMap<String, TextureRegionDrawable> loaded = new HashMap<String, TextureRegionDrawable>();
    private static final HashMap<String, ArrayList<Image>> waiting = new HashMap<String, ArrayList<Image>>();
    private static final HashSet<String> failed = new HashSet<String>();

    public void requestGift(final String url, final Image image) {
        // One lock guards all three maps, so a URL is in at most one of loaded, waiting and
        // failed.
        synchronized (loaded) {
            final TextureRegionDrawable drawable = loaded.get(url);
            if (drawable != null) {
                // Set on the render thread even when the request came from another thread, so the
                // picture changes on the next frame.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        image.setDrawable(drawable);
                    }
                });
                return;
            }
            // A URL that failed once is skipped for as long as the app runs.
            if (failed.contains(url)) {
                return;
            }
            ArrayList<Image> images = waiting.get(url);
            // Joins the download already running instead of starting another.
            if (images != null) {
                images.add(image);
                return;
            }
            images = new ArrayList<Image>();
            images.add(image);
            waiting.put(url, images);
        }
        // One thread per URL; the download and decode stay off the render thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Pixmap pixmap = null;
                try {
                    byte[] bytes = download(url);
                    // Decoding throws for bytes that are not a picture, which leaves pixmap null.
                    pixmap = new Pixmap(bytes, 0, bytes.length);
                } catch (Exception ex) {
                    // unreachable or not a picture: the images keep what they show
                }
                final Pixmap result = pixmap;
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The texture needs the GL context, so the finish is posted to the render
                        // thread.
                        onLoaded(url, result);
                    }
                });
            }
        }).start();
    }

    private static void onLoaded(String url, Pixmap pixmap) {
        synchronized (loaded) {
            // The waiting list is taken off in both cases, so the URL ends up in exactly one of
            // loaded or failed.
            ArrayList<Image> images = waiting.remove(url);
            if (pixmap == null) {
                failed.add(url);
                return;
            }
            Texture texture = new Texture(pixmap);
            // The pixmap is no longer needed once its pixels are uploaded to the texture.
            pixmap.dispose();
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(texture));
            // Later requests for this URL reuse this drawable.
            loaded.put(url, drawable);
            for (Image image : images) {
                image.setDrawable(drawable);
            }
        }
    }

    private static byte[] download(String url) throws Exception {
        InputStream in = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 10 s, and the request then counts as
            // failed.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setUseCaches(true);
            conn.connect();
            in = conn.getInputStream();
            return StreamUtils.copyStreamToByteArray(in);
        } finally {
            // Also runs when connecting fails and in is still null.
            StreamUtils.closeQuietly(in);
        }
    }
}
