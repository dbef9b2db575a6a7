// Small working replacement for the device's media provider (Robolectric has none), authority
// "media", over the image files (.jpg, .jpeg, .png, .webp) really present under
// /storage/emulated/0. query walks that tree on every call and answers with the projection among
// _ID, DISPLAY_NAME, DATE_MODIFIED (seconds), SIZE, RELATIVE_PATH ("DCIM/x/", trailing slash) and
// DATA (absolute path); the only selection understood is "<column> LIKE ?" (% and _ wildcards,
// case-insensitive), the only sort order "<column> [ASC|DESC]". _ID is the file's index in a list
// of paths this provider keeps, so it is stable while the provider lives. insert makes the empty
// file named by RELATIVE_PATH and DISPLAY_NAME and returns content://media/external/images/media/<id>;
// openFile opens such a uri's file; delete removes it (1, or 0 if none); update changes nothing.
// It makes no thumbnails: a query on the thumbnails table finds none (an empty cursor with the asked
// columns), so a caller such as Glide opens the image itself through openFile, as on a device.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaProvider extends ContentProvider {
    private static final File ROOT = new File("/storage/emulated/0");
    private static final String[] COLUMNS = {
        MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DATA
    };
    private static final Pattern LIKE = Pattern.compile("\\s*(\\w+)\\s+LIKE\\s+\\?\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern ORDER = Pattern.compile("\\s*(\\w+)(?:\\s+(ASC|DESC))?\\s*", Pattern.CASE_INSENSITIVE);

    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized long idOf(File file) {
        String path = file.getAbsolutePath();
        int i = paths.indexOf(path);
        if (i < 0) {
            paths.add(path);
            i = paths.size() - 1;
        }
        return i + 1;
    }

    private synchronized File fileOf(Uri uri) throws FileNotFoundException {
        try {
            long id = ContentUris.parseId(uri);
            if (id >= 1 && id <= paths.size()) return new File(paths.get((int) id - 1));
        } catch (RuntimeException e) {
            // not a uri of one image
        }
        throw new FileNotFoundException("No image for " + uri);
    }

    private static void walk(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) walk(f, out);
            else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp)")) out.add(f);
        }
    }

    private Object value(File f, String column) {
        switch (column) {
            case MediaStore.Images.Media._ID: return idOf(f);
            case MediaStore.Images.Media.DISPLAY_NAME: return f.getName();
            case MediaStore.Images.Media.DATE_MODIFIED: return f.lastModified() / 1000;
            case MediaStore.Images.Media.SIZE: return f.length();
            case MediaStore.Images.Media.RELATIVE_PATH:
                return ROOT.toPath().relativize(f.getParentFile().toPath()) + "/";
            case MediaStore.Images.Media.DATA: return f.getAbsolutePath();
            default: throw new IllegalArgumentException("Unknown column " + column);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        if (uri.getPathSegments().contains("thumbnails")) return new MatrixCursor(columns);
        List<File> files = new ArrayList<>();
        walk(ROOT, files);
        if (selection != null && !selection.trim().isEmpty()) {
            Matcher m = LIKE.matcher(selection);
            if (!m.matches()) throw new IllegalArgumentException("Unsupported selection " + selection);
            StringBuilder regex = new StringBuilder();
            for (char c : selectionArgs[0].toCharArray()) {
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            Pattern p = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            files.removeIf(f -> !p.matcher(String.valueOf(value(f, m.group(1)))).matches());
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            Matcher m = ORDER.matcher(sortOrder);
            if (!m.matches()) throw new IllegalArgumentException("Unsupported sort order " + sortOrder);
            Comparator<File> byColumn = (a, b) -> compare(value(a, m.group(1)), value(b, m.group(1)));
            files.sort("DESC".equalsIgnoreCase(m.group(2)) ? byColumn.reversed() : byColumn);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File f : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = value(f, columns[i]);
            cursor.addRow(row);
        }
        return cursor;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String dir = values.getAsString(MediaStore.Images.Media.RELATIVE_PATH);
        File file = new File(new File(ROOT, dir == null ? "" : dir), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idOf(file));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fileOf(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
