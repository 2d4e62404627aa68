// Stand-in for an image loading library's request. Fetches http(s) or file addresses on a
// background thread, decodes with BitmapFactory and delivers on the main looper.
package com.b.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.b.a.g.a.SimpleTarget;
import com.b.a.g.b.Transition;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoader {
    private String url;

    public static ImageLoader with(Activity activity) {
        return new ImageLoader();
    }

    public static ImageLoader withAppContext(Context context) {
        return new ImageLoader();
    }

    public ImageLoader asBitmap() {
        return this;
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(final ImageView view) {
        into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                view.setImageBitmap(resource);
            }
        });
    }

    public void into(final SimpleTarget<Bitmap> target) {
        final String address = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(address);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            target.onLoadFailed(null);
                        } else {
                            target.onResourceReady(bitmap, null);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(String address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        try (InputStream in = open(address)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            byte[] data = out.toByteArray();
            return data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    private static InputStream open(String address) throws Exception {
        if (address.startsWith("http://") || address.startsWith("https://")) {
            URLConnection connection = new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return connection.getInputStream();
        }
        String path = address.startsWith("file://") ? Uri.parse(address).getPath() : address;
        return new FileInputStream(path);
    }
}
