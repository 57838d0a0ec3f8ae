/*
 * Whether a signature is included: SIGN is 1 and NO_SIGN is 2.
 */
package com.renneno.jiedan.constants

enum class SignStatus(val status: Int) {
    SIGN(1),  // 带上签名
    NO_SIGN(2);
}
