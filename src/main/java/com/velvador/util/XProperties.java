/*
 * Adds typed getters to Properties. The one-argument forms throw when a key is missing, and the
 * two-argument forms catch that exception and return the given default.
 */
package com.velvador.util;

import java.util.Properties;

public class XProperties extends Properties
{
  public String getString(String key, String defaultValue)
  {
    try
    {
      defaultValue = getString(key);
    }
    catch (Exception e)
    {
    }
    return defaultValue;
  }

  public boolean getBoolean(String key) throws Exception
  {
    String str = getProperty(key);
    if (str == null)
      throw new Exception(key + " not found");
    // The check ignores case, so "TRUE" gives true, and any other value that is present, such as
    // "yes", gives false.
    return str.toLowerCase().equals("true");
  }

  public boolean getBoolean(String key, boolean defaultValue)
  {
    try
    {
      defaultValue = getBoolean(key);
    }
    catch (Exception e)
    {
    }
    return defaultValue;
  }

  public String getString(String key) throws Exception
  {
    String str = getProperty(key);
    if (str == null)
      throw new Exception(key + " not found");
    return str;
  }
}
