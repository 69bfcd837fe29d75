package unnamed

/** The adapter of the home screen's paged content, as MyIntertopFragment holds it (nothing of this version fills it). */
class ContentAdapter
