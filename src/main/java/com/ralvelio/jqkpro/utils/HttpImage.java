/*
 * Loads a remote image into a scene2d Image and keeps a copy on disk so later calls can skip the
 * network. The constructor first maps the URL to a cache path. If that file exists in external or
 * local storage, it posts a task that builds a texture from the file. Otherwise a background
 * thread downloads the bytes, decodes them, trims a square image to a circle, and posts a task
 * that saves the result as PNG and shows it. Texture creation and widget updates happen inside
 * postRunnable because libGDX textures must be created on the rendering thread.
 */
package com.ralvelio.jqkpro.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.StreamUtils;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpImage {

	public HttpImage(final Image image, final String url) {
		String path = linkImageGift(url);
		// External storage is checked first, with local storage as the fallback.
		FileHandle file = Gdx.files.external(path);
		if (!file.exists())
			file = Gdx.files.local(path);
		  
		 if (file.exists()) {
			 final FileHandle f = file;
			 try{
		     Gdx.app.postRunnable(new Runnable() {
		    	@Override
		    	public void run() {
		    		Texture texture = new Texture(f);
		    			texture.setFilter(Texture.TextureFilter.Linear,
		    					Texture.TextureFilter.Linear);
						image.setDrawable(new TextureRegionDrawable(
							new TextureRegion(texture)));
		    		}
		    	});
			 }catch (Exception e) {
				 // Only exceptions thrown while posting the task are caught here; the task itself
				 // runs later on the render thread.
				 BaseInfo.gI().isUpdate_Avatar = true;
				 e.printStackTrace();
			 }
		     
		 
		 } else {
			 new Thread(new Runnable() {
					private int download (byte[] dst, String url) {
						System.out.println("URL : " + url);
						InputStream in = null;
						try {
							HttpURLConnection conn =
								(HttpURLConnection)new URL(
									url).openConnection();
							conn.setDoInput(true);
							conn.setDoOutput(false);
							conn.setUseCaches(true);
							conn.connect();
							in = conn.getInputStream();
							// offset counts the bytes stored so far, and its final value is
							// returned as the image size.
							int offset = 0;
							while (true) {
								int length = in.read(dst, offset,
								dst.length - offset);
								// stop at end of stream or when the buffer is full
								if (length <= 0)
									break;
								offset += length;
							}
							return offset;
						} catch (Exception ex) {
							// Any failure returns 0, which run treats as nothing downloaded, so
							// the image is left unchanged.
							return 0;
						} finally {
							StreamUtils.closeQuietly(in);
						}
					}

					@Override
					public void run() {
						// The buffer caps a download at 200 * 1024 = 204800 bytes. Once the buffer
						// is full, read is asked for 0 bytes, returns 0, and the loop ends.
						byte[] bytes = new byte[200* 1024];
						final int numBytes = download(bytes, url);
						if (numBytes != 0) {
							try {
								final Pixmap pixmap = new Pixmap(bytes, 0, numBytes);
								final Pixmap pixmapRound = roundPixmap(pixmap);
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										String paths = linkImageGift(url);
										FileHandle file;
										// Saving prefers external storage when it is available,
										// which matches the lookup order in the constructor.
										if (Gdx.files.isExternalStorageAvailable()) {
											file = Gdx.files.external(paths);
										} else {
											file = Gdx.files.local(paths);
										}
										PixmapIO.writePNG(file, pixmapRound);
										// roundPixmap returns its input unchanged for non-square
										// images, so the source is disposed only when a new
										// rounded pixmap was made.
										if (pixmapRound != pixmap)
											pixmap.dispose();
										Texture texture = new Texture(pixmapRound);
										texture.setFilter(Texture.TextureFilter.Linear,
										Texture.TextureFilter.Linear);
										image.setDrawable(new TextureRegionDrawable(
											new TextureRegion(texture)));
									}
								});
							} catch (Exception ex) {
								// decoding failed, the current image stays
							}
						}
					}
			 }).start();
		 }
	}

	private String linkImageGift(String url) {
		// Drops the first 27 characters and keeps the text up to the next slash as the id. A URL
		// shorter than 27 characters makes substring throw.
		String[] xn = url.substring(27).split("/");
		String id = xn[0];

		// Example: a remainder of 12345/picture gives svip/avatar/facebook12345.jpg.
		String fileName = "svip/avatar/facebook" + id + ".jpg";
		return fileName;
	}
	private static Pixmap roundPixmap(Pixmap pixmap) {
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		Pixmap output = new Pixmap(pixmap.getWidth(), pixmap.getHeight(),
			Pixmap.Format.RGBA8888);

		// only square images can be rounded
		if (width != height) {
			Gdx.app.log("error", "Cannot create round image if width != height");
			// The unused output is freed, and the original pixmap is returned as it is.
			output.dispose();

		} else {

			// Pixels strictly closer to the centre than the radius keep their colour; the rest
			// become fully transparent. For width 4 the radius is 2.0. Pixel (0,0) lies sqrt(8),
			// about 2.83, away and is cleared, while pixel (1,1) lies sqrt(2), about 1.41, away
			// and is kept.
			double radius = width / 2.0;

			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					double dist_x = radius - x;
					double dist_y = radius - y;
					double dist = Math.sqrt((dist_x * dist_x) + (dist_y * dist_y));
					if (dist < radius) {
						output.drawPixel(x, y, pixmap.getPixel(x, y));
					} else {
						output.drawPixel(x, y, 0x00000000);
					}
				}
			}
			pixmap = output;
			Gdx.app.log("info", "pixmal rounded!");

		}

		return pixmap;
	}

}
