/*
 * Holds one MCU file to flash: its MCU id, its file path and whether it has been flashed. Each new
 * entry starts as not flashed.
 */
package vallania;

/**
 * class representing one entry of the list of MCU files to flash
 */
class McuFileListEntry {
  private int mMcuId;
  private String mCurVersion;
  private String mFilePathName;
  private String mFileVersion;
  private boolean mIsFlashed;
  /**
   * Each id is a distinct single bit (1, 2, 4, 8, 16), so no two ids share a bit.
   */
  public static final int MAIN_ID = 0x0001;
  public static final int DSPL_ID = 0x0002;
  public static final int SENS_ID = 0x0004;
  public static final int RAM_ID = 0x0008;
  public static final int IMG_ID = 0x0010;


  public McuFileListEntry (int mcuId, String filePathName) {
    mMcuId = mcuId;
    mFilePathName = filePathName;
    mIsFlashed = false;
  }


  public int getMcuId() {
    return mMcuId;
  }


  public String getFilePathName() {
    return mFilePathName;
  }


  public boolean getIsFlashed() {
    return mIsFlashed;
  }

  public void setIsFlashed(boolean isFlashed ) {
    mIsFlashed = isFlashed;
  }
}
