/*
 * Declares an empty class whose only member is a no-argument constructor.
 */
package com.velrino.ui;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
