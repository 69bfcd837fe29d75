package unnamed

/** The locale of a tag such as "uk_UA". */
fun ParamUtils.locale(tag: String): java.util.Locale =
    java.util.Locale.Builder().setLanguage(tag.substringBefore('_')).setRegion(tag.substringAfter('_', "")).build()
