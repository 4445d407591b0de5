/*
 * Final subclass of c2.h_2 that narrows the return type of each overridden chaining method to
 * GlideRequestOptions. Every override forwards its arguments unchanged to the super method and
 * casts the result, so calls can be chained without casts at the call site. It declares no fields,
 * so its state and behaviour are exactly those of the superclass. Each cast succeeds only when the
 * super method returns an instance of this class.
 */
package app.tooltip;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.n;

import n1.g_2;
import n1.l;

/**
 * Shares most method names and parameter types with GlideRequestBuilder. c() appears only here,
 * while the Uri, File, String and Object overloads appear only in the builder.
 */
public final class GlideRequestOptions extends c2.h_2 implements Cloneable {
    @Override
    public GlideRequestOptions a(c2.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }

    /**
     * The cast holds only if the superclass clone returns an instance of this class; otherwise it
     * throws ClassCastException.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions h(Class resourceClass) {
        return (GlideRequestOptions) super.h(resourceClass);
    }

    @Override
    public GlideRequestOptions i(p1.a_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.i(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public GlideRequestOptions n(n downsampleStrategy) {
        return (GlideRequestOptions) super.n(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions o(int i) {
        return (GlideRequestOptions) super.o(i);
    }

    @Override
    public GlideRequestOptions p(Drawable drawable) {
        return (GlideRequestOptions) super.p(drawable);
    }

    @Override
    public GlideRequestOptions q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }

    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @Override
    public GlideRequestOptions a0() {
        return (GlideRequestOptions) super.a0();
    }

    @Override
    public GlideRequestOptions b0() {
        return (GlideRequestOptions) super.b0();
    }

    @Override
    public GlideRequestOptions f0(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.f0(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions g0(int priority) {
        return (GlideRequestOptions) super.g0(priority);
    }

    @Override
    public GlideRequestOptions h0(Drawable drawable) {
        return (GlideRequestOptions) super.h0(drawable);
    }

    @Override
    public GlideRequestOptions i0(com.bumptech.glide.h_2 priority) {
        return (GlideRequestOptions) super.i0(priority);
    }

    @Override
    public GlideRequestOptions o0(g_2 option, Object value) {
        return (GlideRequestOptions) super.o0(option, value);
    }

    @Override
    public GlideRequestOptions p0(n1.e_2 key) {
        return (GlideRequestOptions) super.p0(key);
    }

    @Override
    public GlideRequestOptions q0(float sizeMultiplier) {
        return (GlideRequestOptions) super.q0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions r0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.r0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions s0(Resources.Theme theme) {
        return (GlideRequestOptions) super.s0(theme);
    }

    @Override
    public GlideRequestOptions v0(l transformation) {
        return (GlideRequestOptions) super.v0(transformation);
    }

    /**
     * The varargs array is passed to the super method as is; calling with no arguments passes an
     * empty array.
     */
    @Override
    public final GlideRequestOptions x0(l... transformations) {
        return (GlideRequestOptions) super.x0(transformations);
    }

    @Override
    public GlideRequestOptions y0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.y0(isTransformationRequired);
    }
}
