package com.cydenex.ocen.util.genbundle;

/**
 * Excepci&oacute;n de un dispositivo de acceso a datos (sistema de consultas).
 */
public class DeviceException extends RuntimeException {


}
