package vallania;

/**
 * Class for holding the items of one menu
 */
class MenuItem {
  /**
   * Plain data holder; the fields are public and set only in the constructor.
   */
  public String mName;// menu name
  public String mCmd; // command to execute
  public String mPar; // parameter for command
  public String mHelp;  // tool tip help message for this menu item

 /**
  * Constructs a menu item from its name, command, parameter and help text.
  */
   MenuItem (String name, String cmd, String par, String help) {
    mName = name;
    mCmd  = cmd;
    mPar  = par;
    mHelp = help;
  }

}
