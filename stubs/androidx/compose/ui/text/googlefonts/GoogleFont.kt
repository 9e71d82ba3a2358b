// Stand-in for androidx.compose.ui:ui-text-google-fonts (GoogleFont, GoogleFont.Provider, Font), which no
// registry serves. Instead of asking the downloadable-fonts provider, a Google Font resolves to the font
// resource the app ships under the font's name in lower case (res/font/lexend.ttf for "Lexend"), loaded at the
// requested weight and style. The provider's authority, package and certificates are kept but not checked.
package androidx.compose.ui.text.googlefonts

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.annotation.ArrayRes

class GoogleFont(val name: String, val bestEffort: Boolean = true) {

    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int
    ) {
        override fun equals(other: Any?) = other is Provider && other.providerAuthority == providerAuthority &&
            other.providerPackage == providerPackage && other.certificates == certificates

        override fun hashCode() = (providerAuthority.hashCode() * 31 + providerPackage.hashCode()) * 31 + certificates
    }

    override fun equals(other: Any?) = other is GoogleFont && other.name == name && other.bestEffort == bestEffort

    override fun hashCode() = name.hashCode() * 31 + bestEffort.hashCode()

    override fun toString() = "GoogleFont($name)"
}

fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal
): androidx.compose.ui.text.font.Font = GoogleFontImpl(googleFont, fontProvider, weight, style)

/**
 * Loads with the Blocking strategy, so the typeface is read on the calling thread at first use,
 * whereas the library's Google Font loads asynchronously through the downloadable-fonts provider.
 */
private class GoogleFontImpl(
    val googleFont: GoogleFont,
    val fontProvider: GoogleFont.Provider,
    override val weight: FontWeight,
    override val style: FontStyle
) : AndroidFont(FontLoadingStrategy.Blocking, ShippedFontLoader, FontVariation.Settings()) {

    override fun equals(other: Any?) = other is GoogleFontImpl && other.googleFont == googleFont &&
        other.fontProvider == fontProvider && other.weight == weight && other.style == style

    override fun hashCode() = ((googleFont.hashCode() * 31 + fontProvider.hashCode()) * 31 + weight.hashCode()) * 31 +
        style.hashCode()

    override fun toString() = "Font(${googleFont.name}, $weight, $style)"
}

private object ShippedFontLoader : AndroidFont.TypefaceLoader {

    /**
     * bestEffort plays no part in this load, and a name with no shipped font resource fails the
     * require check with IllegalArgumentException.
     */
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface {
        font as GoogleFontImpl
        val name = font.googleFont.name.lowercase().replace(' ', '_')
        val id = context.resources.getIdentifier(name, "font", context.packageName)
        require(id != 0) { "${font.googleFont} is not shipped as res/font/$name" }
        return Typeface.create(context.resources.getFont(id), font.weight.weight, font.style == FontStyle.Italic)
    }

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface = loadBlocking(context, font)
}
