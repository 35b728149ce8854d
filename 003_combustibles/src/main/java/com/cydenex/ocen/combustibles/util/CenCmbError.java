package com.cydenex.ocen.combustibles.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Builds error texts from a ResourceBundle. Every parameter is itself a bundle key, resolved to
 * its text before substitution.
 */
public class CenCmbError {
  /**
   * All methods are static; instances hold no state.
   */
  public CenCmbError() {
  }

  /**
   * <p>Devuelve el texto de la constante del bundle</p>
   * @param _resourceBundle : El bundle con los literales de errores.
   * @param _Str_Code : Constante.
   * @return : El texto del error.
   */
  public static String getString(ResourceBundle _resourceBundle,
                                 String _Str_Code){
    // A missing key throws MissingResourceException.
    return _resourceBundle.getString(_Str_Code);
  }

  /**
   * <p>Devuelve el texto de la constante del bundle. y le aplica el parametro.</p>
   * @param _resourceBundle : El bundle con los literales de errores.
   * @param _Str_Code : Constante.
   * @param _Str_Param1 : Constante.
   * @return : El texto del error.
   */
  public static String getString(ResourceBundle _resourceBundle,
                                 String _Str_Code, String _Str_Param1){

    // The parameter is resolved as a key, not used as literal text; its text fills {0} of the
    // message.
    Object argumentos [] = {_resourceBundle.getString(_Str_Param1)};

    // MessageFormat rules apply: a single quote in the bundle text starts a quoted section unless
    // doubled.
    return MessageFormat.format(
               _resourceBundle.getString(_Str_Code),
               argumentos);
  }

  /**
   * <p>Devuelve el texto de la constante del bundle. y le aplica los parametros.</p>
   * @param _resourceBundle : El bundle con los literales de errores.
   * @param _Str_Code : Constante.
   * @param _Str_Param1 : Constante.
   * @param _Str_Param2 : Constante.
   * @return : El texto del error.
   */
  public static String getString(ResourceBundle _resourceBundle,
                                 String _Str_Code, String _Str_Param1,
                                 String _Str_Param2){

    // Argument order maps to placeholders: Param1 fills {0} and Param2 fills {1}. The same pattern
    // holds in the overloads below.
    Object argumentos [] = {_resourceBundle.getString(_Str_Param1),
                            _resourceBundle.getString(_Str_Param2)};

    return MessageFormat.format(
               _resourceBundle.getString(_Str_Code),
               argumentos);
  }

  /**
   * <p>Devuelve el texto de la constante del bundle. y le aplica los parametros.</p>
   * @param _resourceBundle : El bundle con los literales de errores.
   * @param _Str_Code : Constante.
   * @param _Str_Param1 : Constante.
   * @param _Str_Param2 : Constante.
   * @param _Str_Param3 : Constante.
   * @return : El texto del error.
   */
  public static String getString(ResourceBundle _resourceBundle,
                                 String _Str_Code, String _Str_Param1,
                                 String _Str_Param2, String _Str_Param3){

    Object argumentos [] = {_resourceBundle.getString(_Str_Param1),
                            _resourceBundle.getString(_Str_Param2),
                            _resourceBundle.getString(_Str_Param3)};

    return MessageFormat.format(
               _resourceBundle.getString(_Str_Code),
               argumentos);
  }

  /**
   * <p>Devuelve el texto de la constante del bundle. y le aplica los parametros.</p>
   * @param _resourceBundle : El bundle con los literales de errores.
   * @param _Str_Code : Constante.
   * @param _Str_Param1 : Constante.
   * @param _Str_Param2 : Constante.
   * @param _Str_Param3 : Constante.
   * @param _Str_Param4 : Constante.
   * @return : El texto del error.
   */
  public static String getString(ResourceBundle _resourceBundle,
                                 String _Str_Code, String _Str_Param1,
                                 String _Str_Param2, String _Str_Param3,
                                 String _Str_Param4){

    Object argumentos [] = {_resourceBundle.getString(_Str_Param1),
                            _resourceBundle.getString(_Str_Param2),
                            _resourceBundle.getString(_Str_Param3),
                            _resourceBundle.getString(_Str_Param4)};

    return MessageFormat.format(
               _resourceBundle.getString(_Str_Code),
               argumentos);
  }

  /**
   * <p>Devuelve el texto de la constante del bundle. y le aplica los parametros.</p>
   * @param _resourceBundle : El bundle con los literales de errores.
   * @param _Str_Code : Constante.
   * @param _Str_Param1 : Constante.
   * @param _Str_Param2 : Constante.
   * @param _Str_Param3 : Constante.
   * @param _Str_Param4 : Constante.
   * @param _Str_Param5 : Constante.
   * @return : El texto del error.
   */
  public static String getString(ResourceBundle _resourceBundle,
                                 String _Str_Code, String _Str_Param1,
                                 String _Str_Param2, String _Str_Param3,
                                 String _Str_Param4, String _Str_Param5){

    Object argumentos [] = {_resourceBundle.getString(_Str_Param1),
                            _resourceBundle.getString(_Str_Param2),
                            _resourceBundle.getString(_Str_Param3),
                            _resourceBundle.getString(_Str_Param4),
                            _resourceBundle.getString(_Str_Param5)};

    return MessageFormat.format(
               _resourceBundle.getString(_Str_Code),
               argumentos);
  }
}
