package render

/** The moving page covers the still one, with a shadow along its edge (the default turn). */
class CoverRender : PageRender()
