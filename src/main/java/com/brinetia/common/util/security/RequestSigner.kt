/*
 * Signs a request: stamps both maps with one shared "hts" time, builds a sorted k=value& string
 * from the hashed map plus the secret, masks non-ASCII characters, and stores the SHA-1 hex digest
 * as "hid" in the map to be sent.
 */
package com.brinetia.common.util.security

import com.brinetia.hex.HexRegex
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TreeMap

object RequestSigner {
    @JvmStatic
    fun signRequest(
        paramsToHash: HashMap<String, String>,
        paramsToAdd: HashMap<String, String>,
        secret: String
    ) {
        val timestamp = System.currentTimeMillis().toString()
        paramsToHash["hts"] = timestamp
        paramsToAdd["hts"] = timestamp

        val params = StringBuilder()
        // The TreeMap copy orders keys ascending, so {b=2, a=1} with secret S yields "a=1&b=2&S"
        // whatever the HashMap order.
        for (k in TreeMap(paramsToHash).keys) {
            // hid, uid and did are left out of the hash
            if (k != "hid" && k != "uid" && k != "did") {
                val value = URLDecoder.decode(paramsToHash[k], "UTF-8")
                params.append(k).append("=").append(value).append("&")
            }
        }
        // Append the secret
        params.append(secret)

        // Mask all non-ascii characters with zeros
        val clearStr = params.toString()
        // Each replacement swaps one character for one, so indices taken from clearStr stay valid
        // in params.
        for (i in clearStr.indices) {
            if (!HexRegex.isAscii("" + clearStr[i])) {
                params.replace(i, i + 1, "0")
            }
        }

        var id = ""
        try {
            // hexadecimal representation of the SHA-1 digest
            val md = MessageDigest.getInstance("SHA-1")
            val bytes = params.toString().toByteArray(Charsets.ISO_8859_1)
            md.update(bytes, 0, bytes.size)
            val digest = md.digest()

            id = digest.joinToString("", transform = HexByteFormatter::format)
        } catch (e: NoSuchAlgorithmException) {
            // the hash stays empty
        }

        paramsToAdd["hid"] = id
    }
}
