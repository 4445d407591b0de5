/*
 * Subclass of Glide's RequestBuilder in which every override calls the superclass method of the
 * same name with the same arguments and casts the result back to GlideRequestBuilder. Because of
 * this, chained calls keep this static type instead of falling back to the base class. It adds no
 * fields and no logic of its own. The package-private constructor passes Glide, the
 * RequestManager, the resource class and the Context straight to the base constructor, so only
 * code in this package or a subclass can create instances. Each cast succeeds only when the base
 * method returns an instance of this class; otherwise it throws ClassCastException.
 */
package app.tooltip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.n;

import java.io.File;

import n1.g_2;
import n1.l;

/**
 * The overrides declare the raw GlideRequestBuilder as their return type, so TranscodeType is not
 * carried through chained calls at compile time.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder g0(int priority) {
        return (GlideRequestBuilder) super.g0(priority);
    }

    @Override
    public GlideRequestBuilder h0(Drawable priority) {
        return (GlideRequestBuilder) super.h0(priority);
    }

    @Override
    public GlideRequestBuilder i0(com.bumptech.glide.h_2 priority) {
        return (GlideRequestBuilder) super.i0(priority);
    }

    @Override
    public GlideRequestBuilder o0(g_2 option, Object value) {
        return (GlideRequestBuilder) super.o0(option, value);
    }

    @Override
    public GlideRequestBuilder p0(n1.e_2 key) {
        return (GlideRequestBuilder) super.p0(key);
    }

    @Override
    public GlideRequestBuilder q0(float sizeMultiplier) {
        return (GlideRequestBuilder) super.q0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder r0(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.r0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder s0(Resources.Theme theme) {
        return (GlideRequestBuilder) super.s0(theme);
    }

    @Override
    public GlideRequestBuilder a1(RequestBuilder thumbnailRequest) {
        return (GlideRequestBuilder) super.a1(thumbnailRequest);
    }

    @Override
    public GlideRequestBuilder v0(l transformation) {
        return (GlideRequestBuilder) super.v0(transformation);
    }

    /**
     * The varargs array is forwarded as is; a call with no arguments forwards an empty array.
     */
    @Override
    public GlideRequestBuilder x0(l... transformations) {
        return (GlideRequestBuilder) super.x0(transformations);
    }

    @Override
    public GlideRequestBuilder b1(com.bumptech.glide.l transitionOptions) {
        return (GlideRequestBuilder) super.b1(transitionOptions);
    }

    @Override
    public GlideRequestBuilder y0(boolean isTransformationRequired) {
        return (GlideRequestBuilder) super.y0(isTransformationRequired);
    }

    @Override
    public GlideRequestBuilder z0(c2.g_2 requestListener) {
        return (GlideRequestBuilder) super.z0(requestListener);
    }

    @Override
    public GlideRequestBuilder a(c2.a_2 options) {
        return (GlideRequestBuilder) super.a(options);
    }

    /**
     * The no-argument overrides forward nothing; only the declared return type changes.
     */
    @Override
    public GlideRequestBuilder e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public GlideRequestBuilder f() {
        return (GlideRequestBuilder) super.f();
    }

    /**
     * Narrows clone to this type. The cast holds only if the base clone produces an object whose
     * runtime class is this one or a subclass.
     */
    @Override
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * Takes a raw Class, so no generic check ties the argument to TranscodeType here.
     */
    @Override
    public GlideRequestBuilder h(Class resourceClass) {
        return (GlideRequestBuilder) super.h(resourceClass);
    }

    @Override
    public GlideRequestBuilder i(p1.a_2 diskCacheStrategy) {
        return (GlideRequestBuilder) super.i(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public GlideRequestBuilder m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public GlideRequestBuilder n(n downsampleStrategy) {
        return (GlideRequestBuilder) super.n(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder o(int i) {
        return (GlideRequestBuilder) super.o(i);
    }

    @Override
    public GlideRequestBuilder p(Drawable drawable) {
        return (GlideRequestBuilder) super.p(drawable);
    }

    @Override
    public GlideRequestBuilder q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override
    public GlideRequestBuilder O0(c2.g_2 requestListener) {
        return (GlideRequestBuilder) super.O0(requestListener);
    }

    /**
     * This override and the three after it take a Uri, a File, an Object and a String. Each
     * forwards its value unchanged to the base method of the same name.
     */
    @Override
    public GlideRequestBuilder P0(Uri uri) {
        return (GlideRequestBuilder) super.P0(uri);
    }

    @Override
    public GlideRequestBuilder Q0(File file) {
        return (GlideRequestBuilder) super.Q0(file);
    }

    @Override
    public GlideRequestBuilder R0(Object model) {
        return (GlideRequestBuilder) super.R0(model);
    }

    @Override
    public GlideRequestBuilder S0(String string) {
        return (GlideRequestBuilder) super.S0(string);
    }

    @Override
    public GlideRequestBuilder Y() {
        return (GlideRequestBuilder) super.Y();
    }

    @Override
    public GlideRequestBuilder Z() {
        return (GlideRequestBuilder) super.Z();
    }

    @Override
    public GlideRequestBuilder a0() {
        return (GlideRequestBuilder) super.a0();
    }

    @Override
    public GlideRequestBuilder b0() {
        return (GlideRequestBuilder) super.b0();
    }

    @Override
    public GlideRequestBuilder e0(int width) {
        return (GlideRequestBuilder) super.e0(width);
    }

    /**
     * Both ints are forwarded in the order received: the first is overrideWidth, the second
     * overrideHeight.
     */
    @Override
    public GlideRequestBuilder f0(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.f0(overrideWidth, overrideHeight);
    }
}
