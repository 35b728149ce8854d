package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDiccionario;
import com.cydenex.ocen.bdi.persistence.CenbdtLanguage;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.SQLLanguageHelper;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase de utilidades para el trabajo con los idiomas.
 *
 */
public final class CenBdiLanguagesHelper
{
    /**
     * Tamaño inicial del buffer de consulta
     */
    private static final int _TAM_INICIAL = 0;

    /** Constante que representa el mensaje de BD */
    private final static String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /** Constante que indica el método del Query System */
    private final static String _CENBDI_SEARCH_IDIOMA_BY_ELEMENT_METHOD = "CENBDI_SEARCH_IDIOMA_BY_ELEMENT_METHOD";

    /** Constante que indica la query dentro del Query System */
    private final static String _CENBDI_SEARCH_IDIOMA_BY_ELEMENT_QUERY = "CENBDI_SEARCH_IDIOMA_BY_ELEMENT_QUERY";

    /* Código del idioma, dentro de un string*/
    public static final String LAN_i18N = "LAN_i18N";

    public CenBdiLanguagesHelper()
    {
    }

    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Devuelve el idioma por defecto del sistema.
     *
     * @param conn La conexión con la base de datos.
     * @return El código del idioma por defecto como String.
     * @throws SQLException Si se produjo un error interno.
     */
    public static String getDefaultLanguage(Connection conn)
        throws SQLException
    {
        String strLanguage = null;
        CenbdtLanguage plan = null;
        List list = null;
        Log logInstance = null;

        logInstance = Log.getInstance();

        // Búsqueda del idioma por defecto
        StringBuffer strQuery = new StringBuffer(_TAM_INICIAL);
        strQuery.append("LANGUAGE_DEFAULT = 1");
        list = CenbdtLanguage.search(conn, strQuery.toString(), null);
        // If several languages are flagged as default, the first one returned is used. If none is
        // flagged, the method returns null.
        if(list.size() > 0)
        {
            plan = (CenbdtLanguage)list.get(0);
            strLanguage = plan.getLanguageCode();
        }

        return strLanguage;
    }

    /**
     * Devuelve el locale por defecto del sistema.
     *
     * @param conn La conexión con la base de datos.
     * @return El locale por defecto como un objeto Locale.
     * @throws SQLException Si se produjo un error interno.
     */
    public static Locale getDefaultLocale(Connection conn)
        throws SQLException
    {
        CenbdtLanguage pLanguage = null;
        List<CenbdtLanguage> lstLanguage = null;
        String strLanguage = null;
        String strCountry = null;
        Locale locale = null;

        // Se buscan los idiomas marcados como por defecto
        lstLanguage = CenbdtLanguage.search(conn, "LANGUAGE_DEFAULT = 1", null);

        // The language code is lower-cased and the country code is used as stored. When no default
        // row exists, the JVM default is used, so this method never returns null.
        if (!lstLanguage.isEmpty())
        {
            // Se toma el primero de los idiomas por defecto
            pLanguage = lstLanguage.get(0);
            // Se obtienen los códigos de idioma y país del locale
            strLanguage = pLanguage.getLanguageCode().toLowerCase();
            strCountry = pLanguage.getCountryCode();
            // Se genera el objeto Locale
            locale = new Locale(strLanguage, strCountry);
        }

        // Se comprueba que el Locale no sea null
        if (locale == null) {
        	// No hay Locale por defecto en BD... se toma el por defecto de la JVM
        	locale = Locale.getDefault();
        }

        return locale;
    }

    /**
     * Traduce una palabra del español a otro idioma.
     * si no puede traducirse y ante cualquier problema, devuelve el string sin traducir.
     */
    public static String translate(final Connection conn, final String textoBase, final String language) {

        String textoTrad = null;
        List<CenbdtDiccionario> lstDiccionario = null;
        StringBuffer sbWhere  = null;

        // The input is the fallback. It is returned unchanged when either argument is null, when
        // no entry matches, or when the query throws SQLException, which is only logged.
        textoTrad = textoBase;

        try {
            if(textoBase != null && language != null) {
                sbWhere = new StringBuffer();
                sbWhere.append("TEXTO_BASE = '" );
                // Both values are escaped because they are concatenated into the WHERE clause. The
                // locale is always compared upper-cased.
                sbWhere.append(SQLLanguageHelper.escapeQuote(textoBase));
                sbWhere.append("' AND LOCALE = '");
                sbWhere.append(SQLLanguageHelper.escapeQuote(language.toUpperCase()));
                sbWhere.append("' ");

                lstDiccionario = CenbdtDiccionario.search(conn, sbWhere.toString(), null);

                if(!lstDiccionario.isEmpty()) {
                    // If several entries match, the first one wins.
                    textoTrad = lstDiccionario.get(0).getTextoTrad();
                }

            }
        } catch(SQLException e) {
            Log.getInstance().error("Error querying dictionary: " + Exception_helper.getStackTrace(e));
        }

        return textoTrad;
    }

  /**
   * Traduce a la inversa una palabra al español desde un idioma dado.
   * si no puede traducirse y ante cualquier problema, devuelve el string sin traducir.
   */
  public static String translateInverse(final Connection conn, final String textoTraducido, final String language) {

      String textoBase = null;
      List<CenbdtDiccionario> lstDiccionario = null;
      StringBuffer sbWhere  = null;

      // Same fallback rules as translate, but the lookup goes from TEXTO_TRAD back to TEXTO_BASE.
      textoBase = textoTraducido;

      try {
          if(textoTraducido != null && language != null) {

              sbWhere = new StringBuffer();
              sbWhere.append("TEXTO_TRAD = '" );
              sbWhere.append(SQLLanguageHelper.escapeQuote(textoTraducido));
              sbWhere.append("' AND LOCALE = '");
              sbWhere.append(SQLLanguageHelper.escapeQuote(language.toUpperCase()));
              sbWhere.append("' ");

              lstDiccionario = CenbdtDiccionario.search(conn, sbWhere.toString(), null);

              if(!lstDiccionario.isEmpty()) {
                  textoBase = lstDiccionario.get(0).getTextoBase();
              }

          }
      } catch(SQLException e) {
          Log.getInstance().error("Error querying dictionary: " + Exception_helper.getStackTrace(e));
      }

      return textoBase;
  }


  public static String replaceLanguage(String szText, ResourceBundle bundle)
  {
      String szReplacedText=null;
    if ((szText!=null) && (bundle!=null) && (bundle.getLocale()!=null) && (bundle.getLocale().getLanguage()!=null))
    {
      // replaceAll takes LAN_i18N as a regex, but it has no special characters, so every literal
      // occurrence is replaced. For example, "img_LAN_i18N.gif" with an English bundle gives
      // "img_EN.gif". Returns null when any input is missing.
      szReplacedText = szText.replaceAll(LAN_i18N, bundle.getLocale().getLanguage().toUpperCase());
    }
      return szReplacedText;
  }

  public static String replaceLanguage(String szText, String szLanguage)
  {
      String szReplacedText=null;
    if ((szText!=null) && (szLanguage!=null))
    {
      // Same substitution with the given code. Returns null when either argument is null.
      szReplacedText = szText.replaceAll(LAN_i18N, szLanguage.toUpperCase());
    }
      return szReplacedText;
  }

  /**
   * Busca el Locale asociado al elemento de BD.
   * Intenta buscar el Locale en BD para el elemento. Si no lo consiguiera y se pide el valor por defecto, se coge el
   * Locale por defecto de BD y, si tampoco lo consiguiera, el de la JVM.
   *
   * @param conn La conexión con la base de datos activa
   * @param lIdSecElem identificador del objeto de base de datos
   * @param bReturnDefault flag para asignar el Locale por defecto del sistema si el elemento de BD concreto no dispone de Locale definido
   *
   * @return El Locale del elemento o el por defecto del sistema si no es posible obtenerlo según los parámetros de entrada
   */
  public static Locale getElementLocale(Connection conn, long lIdSecElem, boolean bReturnDefault)
  {

      String szLocale = null;
      Locale locale = null;

      // Buscar Locale del objeto en base de datos
      try
      {
          // Any exception here is logged and treated as the element having no locale of its own.
          szLocale = searchLocaleElement(CenRqHeaderHelper.getHeaderBDI( conn ), lIdSecElem);
      } catch (Exception e)
      {
          Log.getInstance().error(Exception_helper.getStackTrace(e));
      }

      // Formatear el Locale
      if (szLocale != null)
      {
          // The stored value must be language_country, so "es_ES" gives Locale("es", "ES").
          // Anything else, such as "es" alone, is logged and ignored.
          String[] tmpLocale = szLocale.split("_");

          if (tmpLocale.length == 2)
          {
              locale = new Locale(tmpLocale[0], tmpLocale[1]);
          } else
          {
              Log.getInstance().error("Bad locale configured for node "+lIdSecElem);
          }
      }

      // Si no lo consigue de BD, se coge el por defecto de...
      if (locale == null && bReturnDefault)
      {
          // Errors reading the database default are only logged.
          try
          {
              // BD
              locale = getDefaultLocale(conn);
          } catch (Exception e)
          {
              Log.getInstance().error(Exception_helper.getStackTrace(e));
          }
      }

      // Reached only when the database lookup threw. Without bReturnDefault the method may return
      // null.
      if (locale == null && bReturnDefault)
      {
          // Cogerlo del propio sistema
          locale = Locale.getDefault();
      }

      return locale;
  }

  /**
   *  Recupera el Locale de la entidad bdi padre de allocationCode.
   *  Para coger el Locale hacemos una query que coge la entidad padre del elemento partiendo desde el nodo virtual.
   *
   * @param header cabecera de conexion
   * @param allocationCode cd_seq_entid_pk correspondiente en el árbol virtual
   */
    public static String searchLocaleElement( CenRqHeaderData header, Long allocationCode )
        throws CenBusinessRuleException
    {
      String sLocale = null;
      GcqsQuerySystem querySystem = null;
      ResultSet result = null;
      Vector vArgumentsList = new Vector();
      Vector vArgumentsQuery = new Vector();

      try
      {
          // The id is passed as text, so a null allocationCode becomes "null".
          vArgumentsQuery.addElement(allocationCode+"");
          vArgumentsList.addElement(vArgumentsQuery);

          querySystem = new GcqsQuerySystem(_CENBDI_SEARCH_IDIOMA_BY_ELEMENT_METHOD, vArgumentsList, header.getUser().getId(), header.getUser().getName(),
            header.getProfile().getId(), header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());

          querySystem.setConnection( header.getConn() );
          querySystem.execute();

          result = querySystem.getResultSet(_CENBDI_SEARCH_IDIOMA_BY_ELEMENT_QUERY);
          Log.getInstance().trace("["+ new Timestamp(System.currentTimeMillis()).toString() +"]: ResultSet obtenido");
          // Only the first row is read. Column 3 holds the locale, and columns 1 and 2 are used
          // only in the trace.
          if( result.next() && result.getString(3) != null )
          {
              sLocale = result.getString(3);
              Log.getInstance().trace("[Se coge el Locale de: " + result.getString(1) +
                ", con id: " + result.getString(2) + ", el Locale que se recupera es: " + result.getString(3));
          }
      } catch( GcqsQuerySystemException ge )
      {
          Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString() +
            "]: Error ["+ge.toString()+"]");
          // Both query-system and SQL errors become CenBusinessRuleException with code -100, the
          // database-error message and the stack trace.
          throw new CenBusinessRuleException(-100,
            _CEN_ERR_OPERATING_DB, header.getErrBundle().getString(
            _CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(ge));
      } catch( SQLException ge )
      {
          Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString() +
            "]: Error ["+ge.toString()+"]");
          throw new CenBusinessRuleException(-100,
            _CEN_ERR_OPERATING_DB, header.getErrBundle().getString(
            _CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(ge));
      }
      finally
      {
            // Resources are closed on every path. A failure while closing is only logged, so it
            // neither hides an earlier exception nor discards the result.
            try
            {
              if( result != null )         result.close();
              if( querySystem != null )    querySystem.closeStatements();
            }
            catch( SQLException e )
            {
              Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString() +
                "]: Error al cerrar el query system ["+e.toString()+"]");
            }
      }

      Log.getInstance().trace("El Locale recuperada para el nodo "+allocationCode+" es: "+sLocale);

      return sLocale;
    }


}
