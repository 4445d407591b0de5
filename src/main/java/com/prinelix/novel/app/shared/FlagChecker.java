/*
 * Tells whether the current user matches any entry in a fixed list of hex string keys by handing
 * each key in turn to CommonLib.isCurrentUser.
 */
package com.prinelix.novel.app.shared;

/**
 * Abstract with only a static method, so callers reach it as FlagChecker.isAnyFlagSet() without an
 * instance.
 */
public abstract class FlagChecker {

    /**
     * The || chain stops at the first key that isCurrentUser accepts, so keys later in the list
     * are not checked, and it returns false only after every key has been rejected. Nothing is
     * cached, so each call repeats the lookups, and the answer can differ between calls if
     * isCurrentUser answers differently. An exception thrown by isCurrentUser propagates to the
     * caller. The order of keys affects only how many calls are made, not the result.
     */
    public static final boolean isAnyFlagSet() {
        // True when any of the listed keys matches
        return CommonLib.isCurrentUser("974d008c6e6f3ccc8f4b7947977c9235fced8d4d") ||
                CommonLib.isCurrentUser("dd8fbb02ba6797c9eacc4d356fc8e1d48ca0a614") ||
                CommonLib.isCurrentUser("e33b3de906528928df539797e6e21acbcb36f8eb") ||
                CommonLib.isCurrentUser("f7591b2bb66488acc902d5be3f83192347a5fbd7") ||
                CommonLib.isCurrentUser("fd884994a829df63c6062ffc68b1adeacd02fa8e") ||
                CommonLib.isCurrentUser("b8862512fb887ac6e33531e6af0c0de8a4632fa8") ||
                CommonLib.isCurrentUser("234e720a9dc843f7f15ea39f65c60c9e2260db95") ||
                CommonLib.isCurrentUser("d1aac315097da561da7c92f057a7342f6cccc36f") ||
                CommonLib.isCurrentUser("0f2cef63faaa7732d683d7933b2fc55a59e317bd") ||
                CommonLib.isCurrentUser("d1aac315097da561da7c92f057a7342f6cccc36f") ||
                CommonLib.isCurrentUser("4e2f597675c9a694e09a6c07bba685166682ecde") ||
                CommonLib.isCurrentUser("115f191c0a2e7e71a10ca239f8065ecf75741600") ||
                CommonLib.isCurrentUser("cc8662dbaede7a1cb626998c37c1af62b651bf59") ||
                CommonLib.isCurrentUser("3908f0b166e4cc552cee9a02a3d1e55d7c59719a") ||
                CommonLib.isCurrentUser("addf0734cfea5f03651677f70c3d89624e5b4e10")||
                CommonLib.isCurrentUser("3612afc1fc2140684f3c47c8f101bc09368f784b")||
                CommonLib.isCurrentUser("5f7eca75b50c46f220135f8090395024f110a3f4")||
                CommonLib.isCurrentUser("a375f682d6e0f6b8caa934147408394314368ba2")||
                CommonLib.isCurrentUser("cf0fd71774cea297ec775cb512d5e9a6ee7e0532") ||
                CommonLib.isCurrentUser("bea76f83841afae12448ea8fd8c6724d8974ccb5")||
                CommonLib.isCurrentUser("e48b843383a913409a4df4b5139ebfd40c87b2b6") ||
                CommonLib.isCurrentUser("72d4495725169433b74afc73e3682b23a069c327") ||
                CommonLib.isCurrentUser("9e2a21fe5ccddad3f271621a40af82a4f6366909") ||
                CommonLib.isCurrentUser("38f451f352bd372451b3990eb6d4febc9bf51b87") ||
                CommonLib.isCurrentUser("34c3246afffcf8d252355e1a785ebe78b21cdaf1") ||
                CommonLib.isCurrentUser("2f654633b609a02319dc0cfe884cfd87f2012c60")||
                CommonLib.isCurrentUser("86e3948d790ec52194f1ec7dcce2aac874353f36")||
                CommonLib.isCurrentUser("bb03b9321875a681af46f649cc82b7d5161ce75f")||
                CommonLib.isCurrentUser("0d38e62e0a3c5588644979757287230feaa8b7df");
    }
}
