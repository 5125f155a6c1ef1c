package ba.bstelecom.ba.bihamkapp.presentation.magazin;

/**
 * A magazine issue's PDF; MagazinAdapter keeps a list of them but fills and reads none.
 */
public class MagazinPdf {
}
