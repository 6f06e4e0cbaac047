package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view;

/**
 * The create screen as its presenter sees it: the two fields and the id error.
 */
public interface CheckInBarcodeCreateView {
    void adjustResizeForKeyboard();

    String getBarcodeId();

    String getBarcodeName();

    void showIdError(String message);
}
