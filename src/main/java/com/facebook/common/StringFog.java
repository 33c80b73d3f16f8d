/*
 * Sends byte data and key to one shared XOR StringFog instance to decrypt them.
 */
package com.facebook.common;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFog {

    private static final StringFogImpl impl = new StringFogImpl();

    public static String decrypt(byte[] data, byte[] key) {
        return impl.decrypt(data, key);
    }

}
