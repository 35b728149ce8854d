package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

/**
 *
 * Permite mostrar los datos necesarios para verificar la version de los Objetos JAVA que se estan ejecutando.
 */

public class CenManCheckVersion
{
    /**
    *  Method toString.
    *  @return  A String with the formated information of the object.
    */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

     /*Constructor of the class without parameters*/
     /*************************************
      ** Constructor: CenManCheckVersion **
      *************************************/
    public CenManCheckVersion()
    {
    }

    /**
     * Get the version, with the CVS tag, of this class file
     * @return The class version.
     */
    public String getVersionTag()
    {
        // Builds "version : " followed by the keyword literal below, and writes it to the trace
        // log on every call.
        String strVersion = "";

        // The literal is returned as written. Nothing replaces it at run time.
        strVersion = "$Name: not supported by cvs2svn $";
        strVersion = "version : " + strVersion;

        Log.getInstance().trace(strVersion);

        return strVersion;
    }
    
} /*Closing bracket of the class CenManCheckVersion */
