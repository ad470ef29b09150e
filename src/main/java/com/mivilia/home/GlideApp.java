/*
 * Gives static access to Glide under this application's name. Each method passes its arguments
 * straight to the Glide method of the same name. The with overloads cast Glide's RequestManager to
 * GlideRequests, so callers get that type without casting it themselves.
 */
package com.mivilia.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * 对 {@link Glide} 静态方法的封装，with 方法返回 {@link GlideRequests}。
 */
public final class GlideApp {
  /**
   * The private constructor means the class is only used through its static methods and is never
   * instantiated.
   */
  private GlideApp() { }

  /**
   * @see Glide#getPhotoCacheDir(Context)
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * @see Glide#get(Context)
   */
  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * @see Glide#init(Glide)
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    // Deprecated. It installs an already built Glide instance, while the overload below builds one
    // from a context and a GlideBuilder.
    Glide.init(glide);
  }

  /**
   * @see Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /**
   * @see Glide#tearDown()
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // Passes straight to Glide.tearDown. It is marked VisibleForTesting.
    Glide.tearDown();
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // The cast succeeds only if Glide's request manager is really a GlideRequests. Otherwise it
    // throws ClassCastException. The same applies to every with overload below.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(Activity)
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(android.app.Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(android.support.v4.app.Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // With a View, Glide picks the request manager from whatever holds that view.
    return (GlideRequests) Glide.with(view);
  }
}
