/*
 * Subclasses the Cocos2d-x AlarmReceiver and adds no behaviour of its own.
 */
package com.brilelor.x6.uc;

import org.cocos2dx.lib.AlarmReceiver;

public class AlarmReceiver2 extends AlarmReceiver {

}
