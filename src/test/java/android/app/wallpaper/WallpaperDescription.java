package android.app.wallpaper;

/**
 * Stand-in for an SDK 36 class that Robolectric 4.18.1's WallpaperManager shadow names in its
 * method signatures; without it the shadow cannot load on SDK 35, and neither can WallpaperManager.
 * Only the type is needed: nothing on SDK 35 creates or calls it.
 */
public final class WallpaperDescription {
}
