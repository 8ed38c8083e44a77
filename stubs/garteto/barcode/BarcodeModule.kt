// Stand-in for ML Kit's check of which barcode client is in use (ML Kit is not built here): the thick
// client is the bundled barcode model, found on the class path; else the thin client of Play services.
package garteto.barcode

object BarcodeModule {
    @JvmStatic
    fun isThickClient(): Boolean = try {
        Class.forName("com.google.mlkit.vision.barcode.bundled.internal.ThickBarcodeScannerCreator")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
