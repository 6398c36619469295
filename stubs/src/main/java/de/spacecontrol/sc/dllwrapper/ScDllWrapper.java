// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
// It keeps the devices in this process. Settings (environment variables):
//   SC_DEVICES  the devices, "<serial no>=<description>" separated by ';' (default: one device)
//   SC_SAMPLES  a text file read like 'tail -f': "x y z a b c" is a motion sample, one number an event
//   SC_STUB_DIR where the configuration files and the firmware update state lie (default ~/.sc_stub)
// The daemon stand-in is the script stubs/sc_daemon.
package de.spacecontrol.sc.dllwrapper;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;

public class ScDllWrapper {

  private static final String DAEMON_NAME = "sc_daemon";
  private static final String DEFAULT_DEVICES = "DC0001000O=V 141 141 141 1";
  /** Milliseconds that scFetchStdData waits for a sample before it throws. */
  private static final int SAMPLE_PERIOD = 20;

  /** Names of the device functions; the empty ones are not present in this version. */
  private static final String[] FUNC_NAMES = {
    "--Inactive--", "Front", "Back", "Right", "Left", "Top", "Bottom", "Fit", "Iso", "2D_3D",
    "Panel", "Menu", "Dominant", "SensitivityUp", "SensitivityDown", "ThresholdUp",
    "ThresholdDown", "LcdBrightnessUp", "LcdBrightnessDown", "LedBrightnessUp",
    "LedBrightnessDown", "WheelSensitivity", "WheelThreshold", "WheelLcdBrightness",
    "WheelLedBrightness", "WheelFunctionLauncher", "WheelGestures", "WheelFunctionKeys",
    "SensitivitySlider", "ThresholdSlider", "LcdBrightnessSlider", "LedBrightnessSlider",
    "HandleWheelFunctionLauncher", "HandleWheelGestures", "HandleFunctionKeys", "Ctrl", "Alt",
    "Shift", "Esc", "Translation", "Rotation", "Calculator", "Enter", "Tab", "Space", "Backspace",
    "Delete", "Undo", "Redo", "Copy", "Paste", "Cut", "ZoomIn", "ZoomOut", "PageUp", "PageDown",
    "MouseButton1", "MouseButton2", "MouseButton3", "", "", "", "", "", "", "", "", "", "", "",
    "", "", "RightHandMode", "Defaults", "NextConfiguration"
  };
  /** Numbers of the first user function and of the user functions. */
  private static final int USER_FUNC_FIRST = 100;

  private static List<Device> sDevices;
  private static boolean sIsConnected;
  private static String sClient;
  private static RandomAccessFile sSamples;
  private static final Map<String, String> sRegistry = new HashMap<String, String>();

  /** A device that the stand-in reports, with its parameter set and its pending events. */
  private static class Device {
    ScDevInfo mInfo = new ScDevInfo();
    ScDevPars mPars;
    ArrayDeque<Integer> mEvents = new ArrayDeque<Integer>();
  }

  public static synchronized void scConnect2(boolean localOnly, String client) throws ScEx {
    Optional<ProcessHandle> daemon = findProcess(DAEMON_NAME);
    if (daemon.isEmpty()) {
      throw new ScEx("No " + DAEMON_NAME + " is running");
    }
    String user = daemon.get().info().user().orElse("");
    if (!user.isEmpty() && !user.equals(System.getProperty("user.name"))) {
      throw new ScWrongUserEx(DAEMON_NAME + " runs for the user " + user);
    }
    sClient = (client == null) ? "default" : client;
    sIsConnected = true;
  }

  public static synchronized void scDisconnect() throws ScEx {
    checkConnected();
    sIsConnected = false;
  }

  public static void scStop() throws ScEx {
    checkConnected();
    ProcessHandle.allProcesses().filter(p -> isNamed(p, DAEMON_NAME)).forEach(ProcessHandle::destroy);
  }

  public static void scIsProcessRunning(ScOneString name, ScOneBoolean isRunning) {
    isRunning.mVal = findProcess(name.mVal).isPresent();
  }

  public static synchronized void scGetDevNum(ScThreeInts devNum) throws ScEx {
    checkConnected();
    if (findProcess(DAEMON_NAME).isEmpty()) {
      sIsConnected = false;
      throw new ScEx("The driver has stopped");
    }
    // While a firmware update restarts the device, it is off the bus.
    int num = new File(stubDir(), "dev_off").exists() ? 0 : devices().size();
    devNum.mVal1 = num;
    devNum.mVal2 = num;
    devNum.mVal3 = 0;
  }

  public static synchronized void scGetFgAppl(ScTwoStrings appl) throws ScEx {
    checkConnected();
    appl.mVal1 = sClient;
    appl.mVal2 = "";
  }

  public static synchronized void scGetDmnVrsn(ScTwoStrings version) throws ScEx {
    checkConnected();
    version.mVal1 = "stand-in 1.0";
    version.mVal2 = "";
  }

  public static void scFetchStdData(int devIdx, ScStdData data) throws ScEx {
    String line;
    synchronized (ScDllWrapper.class) {
      Device dev = device(devIdx);
      Integer event = dev.mEvents.poll();
      line = (event != null) ? event.toString() : nextSample();
    }
    if (line == null) {
      try {
        Thread.sleep(SAMPLE_PERIOD);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      throw new ScEx("No data");
    }
    String[] vals = line.trim().split("\\s+");
    long now = System.currentTimeMillis();
    try {
      if (vals.length == 6) {
        data.mX = Integer.parseInt(vals[0]);
        data.mY = Integer.parseInt(vals[1]);
        data.mZ = Integer.parseInt(vals[2]);
        data.mA = Integer.parseInt(vals[3]);
        data.mB = Integer.parseInt(vals[4]);
        data.mC = Integer.parseInt(vals[5]);
        data.mEvent = -1;
      } else if (vals.length == 1) {
        data.mEvent = Integer.parseInt(vals[0]);
      } else {
        throw new ScEx("Wrong sample: " + line);
      }
    } catch (NumberFormatException e) {
      throw new ScEx("Wrong sample: " + line);
    }
    data.mTvSec = (int) (now / 1000);
    data.mTvUsec = (int) (now % 1000) * 1000;
  }

  public static synchronized void scGetDevInfo(int devIdx, ScDevInfo info) throws ScEx {
    Device dev = device(devIdx);
    info.mId = dev.mInfo.mId;
    info.mSerialNo = dev.mInfo.mSerialNo;
    info.mDescrptn = dev.mInfo.mDescrptn;
  }

  public static synchronized void scGetDevPars(int devIdx, ScDevPars pars) throws ScEx {
    copyDevPars(device(devIdx).mPars, pars);
  }

  public static synchronized void scSetDevPars(int devIdx, ScDevPars pars) throws ScEx {
    Device dev = device(devIdx);
    String fileName = dev.mPars.mFileName;
    dev.mPars = pars.clone();
    dev.mPars.mFileName = fileName;
  }

  public static synchronized void scSetDevParsToDefaults(int devIdx, ScDevPars pars) throws ScEx {
    Device dev = device(devIdx);
    String fileName = dev.mPars.mFileName;
    dev.mPars = defaultPars();
    dev.mPars.mFileName = fileName;
    copyDevPars(dev.mPars, pars);
  }

  public static synchronized void scGetBasicSettings(int devIdx, ScBasicSettings bs) throws ScEx {
    copyFields(device(devIdx).mPars.mBs, bs);
  }

  public static synchronized void scGetAdvancedSettings(int devIdx, ScAdvancedSettings as) throws ScEx {
    copyFields(device(devIdx).mPars.mAs.clone(), as);
  }

  public static synchronized void scSetAdvancedSettings(int devIdx, ScAdvancedSettings as) throws ScEx {
    device(devIdx).mPars.mAs = as.clone();
  }

  public static synchronized void scGetCfgFileName(int devIdx, ScOneString fileName) throws ScEx {
    fileName.mVal = device(devIdx).mPars.mFileName;
  }

  public static synchronized void scSaveDevPars(int devIdx, String path) throws ScEx {
    writePars(device(devIdx).mPars, path);
  }

  private static void writePars(ScDevPars pars, String path) throws ScEx {
    Properties props = new Properties();
    toProps("", pars, props);
    File file = new File(path);
    if (file.getParentFile() != null) {
      file.getParentFile().mkdirs();
    }
    try (FileWriter writer = new FileWriter(file, StandardCharsets.UTF_8)) {
      props.store(writer, "device parameters");
    } catch (IOException e) {
      throw new ScEx("Cannot write " + path + ": " + e.getMessage());
    }
  }

  public static synchronized void scLoadDevPars(int devIdx, String path, ScDevPars pars) throws ScEx {
    Device dev = device(devIdx);
    dev.mPars = readPars(path);
    dev.mPars.mFileName = path;
    copyDevPars(dev.mPars, pars);
  }

  public static synchronized void scSetNullRad(int devIdx, ScOneInt nullRad) throws ScEx {
    device(devIdx).mPars.mBs.mNullRadius = nullRad.mVal;
  }

  public static synchronized void scSetSens(int devIdx, ScTwoInts sens) throws ScEx {
    ScBasicSettings bs = device(devIdx).mPars.mBs;
    bs.mTraSens = sens.mVal1;
    bs.mRotSens = sens.mVal2;
  }

  public static synchronized void scSetDom(int devIdx, ScOneBoolean isDom) throws ScEx {
    device(devIdx).mPars.mBs.mIsDom = isDom.mVal;
  }

  public static synchronized void scSetRot(int devIdx, ScOneBoolean isRot) throws ScEx {
    ScAdvancedSettings as = device(devIdx).mPars.mAs;
    as.mIsA = isRot.mVal;
    as.mIsB = isRot.mVal;
    as.mIsC = isRot.mVal;
  }

  public static synchronized void scSetTra(int devIdx, ScOneBoolean isTra) throws ScEx {
    ScAdvancedSettings as = device(devIdx).mPars.mAs;
    as.mIsX = isTra.mVal;
    as.mIsY = isTra.mVal;
    as.mIsZ = isTra.mVal;
  }

  public static synchronized void scSetLeds(int devIdx, ScThreeInts leds) throws ScEx {
    device(devIdx).mPars.mBs.mBrightnessBlue = leds.mVal3;
  }

  /** The stand-in has no LEDs to light. */
  public static synchronized void scSetLedsEx(int devIdx, byte[] leds) throws ScEx {
    device(devIdx);
  }

  public static synchronized void scSetLcd(int devIdx, ScOneInt brightness) throws ScEx {
    device(devIdx).mPars.mBs.mBrightnessDspl = brightness.mVal;
  }

  public static synchronized void scSetSendDelay(int devIdx, ScTwoInts delay) throws ScEx {
    device(devIdx).mPars.mAs.mSendDelay = delay.mVal1;
  }

  /** The stand-in has no cap whose rest position could be taken. */
  public static synchronized void scSetStdZero(int devIdx) throws ScEx {
    device(devIdx);
  }

  /**
   * Runs a device function: 21 to 27 switch the wheel mode, 28 to 31 make the device ask for a
   * slider dialog and 72 to 74 change the parameters, which the device reports with an event.
   */
  public static synchronized void scTriggerFunction(int devIdx, short fncNum) throws ScEx {
    Device dev = device(devIdx);
    short[][] wheelPairs = {{14, 13}, {16, 15}, {18, 17}, {20, 19}, {32, 32}, {33, 33}, {34, 34}};
    if (fncNum >= 21 && fncNum <= 27) {
      dev.mPars.mKa.mWheelLeft = wheelPairs[fncNum - 21][0];
      dev.mPars.mKa.mWheelRight = wheelPairs[fncNum - 21][1];
    } else if (fncNum >= 28 && fncNum <= 31) {
      dev.mEvents.add(131087 + fncNum - 28);
    } else if (fncNum >= 72 && fncNum <= 74) {
      dev.mEvents.add(131074);
    }
  }

  /** The stand-in has no firmware to pass commands to. */
  public static synchronized void scExecCmd(int devIdx, String cmd) throws ScEx {
    device(devIdx);
  }

  /** Reads the state that sc_daemon writes while it flashes a firmware file: "<mcu id> <percent>". */
  public static void scGetFmwUpdtState(int devIdx, ScTwoInts state) throws ScEx {
    try {
      String[] vals = Files.readString(new File(stubDir(), "fmw_state").toPath()).trim().split("\\s+");
      state.mVal1 = Integer.parseInt(vals[0]);
      state.mVal2 = Integer.parseInt(vals[1]);
    } catch (IOException | RuntimeException e) {
      throw new ScEx("No firmware update state: " + e);
    }
  }

  public static synchronized void scQueryCurrentUserRegValue(ScTwoStrings key, int maxLen, ScOneString value) throws ScEx {
    String val = sRegistry.get(key.mVal1 + "\\" + key.mVal2);
    if (val == null) {
      throw new ScEx("No registry value " + key.mVal2);
    }
    value.mVal = (val.length() > maxLen) ? val.substring(0, maxLen) : val;
  }

  public static synchronized void scSetCurrentUserRegValue(ScThreeStrings value) throws ScEx {
    sRegistry.put(value.mVal1 + "\\" + value.mVal2, value.mVal3);
  }

  public static synchronized void scDelCurrentUserRegValue(ScTwoStrings key) throws ScEx {
    if (sRegistry.remove(key.mVal1 + "\\" + key.mVal2) == null) {
      throw new ScEx("No registry value " + key.mVal2);
    }
  }

  private static void checkConnected() throws ScEx {
    if (!sIsConnected) {
      throw new ScEx("Not connected to the driver");
    }
  }

  private static Device device(int devIdx) throws ScEx {
    checkConnected();
    List<Device> devs = devices();
    if (devIdx < 0 || devIdx >= devs.size() || new File(stubDir(), "dev_off").exists()) {
      throw new ScEx("No device " + devIdx);
    }
    Device dev = devs.get(devIdx);
    if (dev.mPars == null) {
      // The device starts with the configuration file of the connected client; a missing one is
      // written with the defaults.
      String path = stubDir() + File.separator + dev.mInfo.mSerialNo + File.separator + sClient + ".cfg";
      if (!new File(path).exists()) {
        writePars(defaultPars(), path);
      }
      dev.mPars = readPars(path);
      dev.mPars.mFileName = path;
    }
    return dev;
  }

  private static List<Device> devices() {
    if (sDevices == null) {
      String spec = System.getenv("SC_DEVICES");
      sDevices = new ArrayList<Device>();
      for (String entry : (spec == null || spec.isBlank() ? DEFAULT_DEVICES : spec).split(";")) {
        int pos = entry.indexOf('=');
        Device dev = new Device();
        dev.mInfo.mId = sDevices.size();
        dev.mInfo.mSerialNo = (pos < 0 ? entry : entry.substring(0, pos)).trim();
        dev.mInfo.mDescrptn = (pos < 0) ? "" : entry.substring(pos + 1).trim();
        sDevices.add(dev);
      }
    }
    return sDevices;
  }

  private static String stubDir() {
    String dir = System.getenv("SC_STUB_DIR");
    return (dir == null || dir.isBlank()) ? System.getProperty("user.home") + File.separator + ".sc_stub" : dir;
  }

  /** Returns the next line of the samples file, or null while it has none. */
  private static String nextSample() throws ScEx {
    String path = System.getenv("SC_SAMPLES");
    try {
      if (sSamples == null) {
        if (path == null || !new File(path).exists()) {
          return null;
        }
        sSamples = new RandomAccessFile(path, "r");
      }
      long pos = sSamples.getFilePointer();
      String line = sSamples.readLine();
      // A line is taken only once it is complete; otherwise it is read again later.
      if (line == null || sSamples.getFilePointer() == sSamples.length()
          && !readLastByte().equals("\n")) {
        sSamples.seek(pos);
        return null;
      }
      return line.isBlank() ? null : line;
    } catch (IOException e) {
      throw new ScEx("Cannot read " + path + ": " + e.getMessage());
    }
  }

  private static String readLastByte() throws IOException {
    sSamples.seek(sSamples.length() - 1);
    return String.valueOf((char) sSamples.read());
  }

  private static ScDevPars defaultPars() {
    ScDevPars pars = new ScDevPars();
    for (int i = 0; i < pars.mFuncList.length; i++) {
      if (i < FUNC_NAMES.length) {
        pars.mFuncList[i].mName = FUNC_NAMES[i];
      } else if (i >= USER_FUNC_FIRST) {
        pars.mFuncList[i].mName = String.format("User_Function_%02d", i - USER_FUNC_FIRST + 1);
      }
    }
    short[] slots = {1, 3, 5, 7, 9, 21, 22, 23, 24, 26, 27, 28, 29, 30, 31, 72, 73, 74};
    System.arraycopy(slots, 0, pars.mKa.mWheelSlot, 0, slots.length);
    return pars;
  }

  private static ScDevPars readPars(String path) throws ScEx {
    Properties props = new Properties();
    try (FileReader reader = new FileReader(path, StandardCharsets.UTF_8)) {
      props.load(reader);
    } catch (IOException e) {
      throw new ScEx("Cannot read " + path + ": " + e.getMessage());
    }
    ScDevPars pars = defaultPars();
    fromProps("", pars, props);
    return pars;
  }

  private static void copyDevPars(ScDevPars src, ScDevPars dst) {
    ScDevPars copy = src.clone();
    dst.mFileName = copy.mFileName;
    dst.mAs = copy.mAs;
    dst.mBs = copy.mBs;
    dst.mKa = copy.mKa;
    dst.mFuncList = copy.mFuncList;
  }

  private static void copyFields(Object src, Object dst) {
    try {
      for (Field field : src.getClass().getFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          field.set(dst, field.get(src));
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Writes the public fields of obj as "<prefix><field>=<value>"; arrays as one entry a value. */
  private static void toProps(String prefix, Object obj, Properties props) {
    try {
      for (Field field : obj.getClass().getFields()) {
        Object val = field.get(obj);
        String key = prefix + field.getName();
        if (Modifier.isStatic(field.getModifiers()) || val == null) {
          continue;
        }
        if (val instanceof short[]) {
          short[] arr = (short[]) val;
          for (int i = 0; i < arr.length; i++) {
            props.setProperty(key + "." + i, Short.toString(arr[i]));
          }
        } else if (val instanceof Object[]) {
          Object[] arr = (Object[]) val;
          for (int i = 0; i < arr.length; i++) {
            toProps(key + "." + i + ".", arr[i], props);
          }
        } else if (field.getType().isPrimitive() || val instanceof String) {
          props.setProperty(key, val.toString());
        } else {
          toProps(key + ".", val, props);
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Sets the public fields of obj that props holds, the reverse of toProps. */
  private static void fromProps(String prefix, Object obj, Properties props) throws ScEx {
    try {
      for (Field field : obj.getClass().getFields()) {
        Object val = field.get(obj);
        String key = prefix + field.getName();
        String str = props.getProperty(key);
        Class<?> type = field.getType();
        if (Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        if (val instanceof short[]) {
          short[] arr = (short[]) val;
          for (int i = 0; i < arr.length; i++) {
            arr[i] = Short.parseShort(props.getProperty(key + "." + i, Short.toString(arr[i])));
          }
        } else if (val instanceof Object[]) {
          Object[] arr = (Object[]) val;
          for (int i = 0; i < arr.length; i++) {
            fromProps(key + "." + i + ".", arr[i], props);
          }
        } else if (str == null) {
          if (!type.isPrimitive() && type != String.class) {
            fromProps(key + ".", val, props);
          }
        } else if (type == String.class) {
          field.set(obj, str);
        } else if (type == boolean.class) {
          field.setBoolean(obj, Boolean.parseBoolean(str));
        } else if (type == short.class) {
          field.setShort(obj, Short.parseShort(str));
        } else {
          field.setInt(obj, Integer.parseInt(str));
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (NumberFormatException e) {
      throw new ScEx("Wrong configuration file: " + e.getMessage());
    }
  }

  private static Optional<ProcessHandle> findProcess(String name) {
    return ProcessHandle.allProcesses().filter(p -> isNamed(p, name)).findAny();
  }

  /** A process has the given name when its program, or the script that it runs, has that name. */
  private static boolean isNamed(ProcessHandle proc, String name) {
    ProcessHandle.Info info = proc.info();
    if (info.command().map(cmd -> new File(cmd).getName().equals(name)).orElse(false)) {
      return true;
    }
    String[] args = info.arguments().orElse(new String[0]);
    return args.length > 0 && new File(args[0]).getName().equals(name);
  }
}
