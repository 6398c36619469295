/*
 * Keeps an ordered list of MCU file entries, each pairing an MCU id with a file path and a flashed
 * flag. Every lookup scans the list from the start. add never checks for duplicates, so several
 * entries may share an id or a path.
 */
package vallania;

import java.util.ArrayList;

/**
 * class holding the list of MCUs flashed or to flash
 */
class McuFileList {

  private ArrayList<McuFileListEntry> mList;

  public McuFileList () {
    mList = new ArrayList<>();
  }


  public void add (int mcuId, String filePathName) {
    mList.add(new McuFileListEntry(mcuId, filePathName));
  }


  public ArrayList<McuFileListEntry> getList() {
    return mList;
  }


  /**
   * True as soon as any entry with this id is flashed; false for an empty list or an unknown id.
   */
  public boolean getIsFlashed (int mcuId) {
    for (McuFileListEntry entry : mList) {
      if (entry.getMcuId() == mcuId && entry.getIsFlashed()) {
        return true;
      }
    }
    return false;
  }


  /**
   * Updates every entry carrying this id, not only the first one found.
   */
  public boolean setIsFlashed (int mcuId, boolean isFlashed) {
    for (McuFileListEntry entry : mList) {
      if (entry.getMcuId() == mcuId) {
        entry.setIsFlashed(isFlashed);
      }
    }
    return false;
  }


  /**
   * Returns the first entry whose path matches exactly, or null when none does.
   */
  public McuFileListEntry getEntry (String filePathName) {
    for (McuFileListEntry entry : mList) {
      if (entry.getFilePathName().equals(filePathName)) {
        return entry;
      }
    }
    return null;
  }


  public McuFileListEntry getEntry (int mcuId) {
    for (McuFileListEntry entry : mList) {
      if (entry.getMcuId() == mcuId) {
        return entry;
      }
    }
    return null;
  }


}
