/*
 * Builds an XML menu configuration for a batch user from query-system result sets and sends it to
 * two gcss update services: one for company resources and one for the composite profile menu.
 * getConfigResourceInfo reads up to five result sets in a fixed order and turns them into menu,
 * panel, process and toolbar fragments plus tab-separated redirect lines. getResourceUpdateNode
 * and getProfileUpdateNode wrap that output in request XML, and callUpdateConfigResource and
 * callUpdatePerfilMenu splice it into a service template and run the service. A lazily created
 * singleton fills the static batch session object, which also collects panel and process element
 * names during the walk; getProfileUpdateNode appends those names to the DTD, so
 * getConfigResourceInfo must run first. Separate helpers check the kernel log path, look up a
 * servlet name by method and gather the integrity-check results.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilComp;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.FileInputStream_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcss.GcssCompanyAuxiliaryUpdateService;
import isf.domain.gcss.GcssProfileMenuUpdateService;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.User;
import isf.servlets.gcss.GcssCompanyAuxiliaryUpdateRequestDOMImpl;
import isf.servlets.gcss.GcssCompanyResourceUpdateResultDOMImpl;
import isf.servlets.gcss.GcssProfileUpdateUserMenuRequestDOMImpl;
import isf.servlets.gcss.GcssProfileUpdateUserMenuResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Every method is static and works on the shared _BATCH_SESSION_OBJ. The private constructor runs
 * only to fill that object, through getInstance.
 */
public class CenBdiSyPHelper
{

   //Sigleton Pattern
   private static CenBdiSyPHelper _instance = null;

   /**
    * The connection is used only on the first call, when the instance is built. Later calls return
    * the existing instance, and the connection stored in the batch session object stays the first
    * one.
    */
   public static CenBdiSyPHelper getInstance(Connection conn)
   {

      if (_instance == null)
      {
         _instance = new CenBdiSyPHelper(conn);
      }

      return _instance;
   }


  @Override
  public String toString()
  {
    // Reflective dump of this object via ObjectAnalyzer, with the flag values passed as they
    // stand.
    return ObjectAnalyzer.toString(this, false, true);
  }
  
   //Session del usuario batch
   private static final CenBdiSyPBatchSessionObject _BATCH_SESSION_OBJ =
      new CenBdiSyPBatchSessionObject();

   //Usuario
   private static final String _USER_NAME = "loginName";

   /**
    * Property key, under _SYP_NODE, for the batch session language; it also sets the locale of the
    * error bundle.
    */
   private static final String _LANGUAGE_CODE = "languageCode";

   //Country Code
   private static final String _COUNTRY_CODE = "countryCode";

   //User Identifier
   private static final String _USER_ID = "userId";

   //Profile
   private static final String _PROFILE = "dbProfile";

   //IdProfile
   private static final String _PROFILE_ID = "profileId";

   //Archivo con el Formato DTD
   private static final String _DTD_FILE = "DTDMenuValidator";

   //Nodo del BDI donde residen los atributos de la configuracion del Menu
   private static final String _SYP_NODE = "ocen.bdi.comun.syp.CenBdiSyPBatch";

   //Capacidades iniciales del StringBuffer
   private static final int _INI_CAPACITY = 10;

   //Capacidades iniciales del StringBuffer
   private static final int _INI_CAPACITY_BUFF = 1000;

   //Metodo para la invocacion al servivio que actualiza la configuracion
   private static final String _UPDATE_COMPANY_AUXILIARY =
      "gcss.updateCompanyAuxiliary";

   //Metodo para la invocacion al servivio que actualiza el perfil compuesto
   private static final String _UPDATE_PROFILE_MENU =
      "gcss.updateProfileMenu";

   //Clave en el Resource Bundle: Fichero no existe
   private static final String _FILE_NOT_FOUND = "FileNotFound";

   //Clave en el Resource Bundle: Fichero ERROR IO
   private static final String _FILE_IO_ERROR = "FileIOError";

   //Clave en el Resource Bundle: Operacion de lectura sobre un Fichero
   private static final String _OPER_READ = "Read";

   //Fin de Linea
   private static final String _LN = System.getProperty("line.separator");

   // Nodo de configuracion para las llamadas al query system
   private static final String _BDI_GRAPH_BATCH = "ocen.bdi.comun.query_system_call"; 
   //User name
   private static final String _QS_USER_NAME = "user_name";
   //QS: Language
   private static final String _QS_LANGUAGE_CODE = "language_code";
   //QS: Country
   private static final String _QS_COUNTRY_CODE = "country_code";
   //QS: User Identifier
   private static final String _QS_USER_ID = "user_id";
   //QS: IdProfile
   private static final String _QS_PROFILE_ID = "profile_id";

   /**
    * Constructor: Se cargan los datos de sesion del usuario Batch
    * contenidos en el Properties de configuracion de la aplicacion Batch.
    */
   private CenBdiSyPHelper(Connection conn)
   {
      // Reads the batch user from the _SYP_NODE configuration node, builds a Session and stores it
      // in the static batch session object along with the connection, profile DB name and message
      // bundle.
      ResourceBundle errorBundle = null;
      Session session = null;
      User user = null;
      Profile profile = null;
      Method method = null;
      Country country = null;
      Language language = null;
      String strUserName = null;
      String strLanguage = null;
      String strCountry = null;
      long LO_USERID;
      long LO_PROFILEID;
      String strProfilDb = null;

      //Lectura de las propiedades
      strUserName = Properties_helper.getPropertyFromNode(_SYP_NODE, _USER_NAME);
      strLanguage = Properties_helper.getPropertyFromNode(_SYP_NODE,_LANGUAGE_CODE);
      strCountry = Properties_helper.getPropertyFromNode(_SYP_NODE,_COUNTRY_CODE);
      // Long.parseLong throws NumberFormatException if the userId or profileId property is missing
      // or not numeric, so the instance is never created in that case.
      LO_USERID = Long.parseLong(Properties_helper.getPropertyFromNode(_SYP_NODE,_USER_ID));
      LO_PROFILEID =  Long.parseLong(Properties_helper.getPropertyFromNode(_SYP_NODE,_PROFILE_ID));
      strProfilDb = Properties_helper.getPropertyFromNode(_SYP_NODE, _PROFILE);

      //USUARIO
      user = new User();
      user.setId(LO_USERID);
      user.setName(strUserName);

      //PAIS
      country = new Country();
      country.setCountryCode(strCountry);

      //IDIOMA
      language = new Language();
      language.setLanguageCode(strLanguage);

      //PERFIL
      profile = new Profile();
      profile.setId(LO_PROFILEID);

      //METODO: gcss_companyResourceUpdate o el perfil compuesto
      method = new Method();
      // The session method is fixed to the company-auxiliary update name. callUpdatePerfilMenu
      // passes its own method name explicitly instead of relying on this one.
      method.setMethodName(_UPDATE_COMPANY_AUXILIARY);

      //Genera el objeto sesion
      session = new Session(user, country, language, profile,
                                 method, "azor-683912:102af93df07:-323f",
                                 "azor.OCEN.ssn-2", "10");

      //Resource Bundle para obtener los mensajes de error
      errorBundle = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
            new Locale(strLanguage, strCountry));

      // These four setters write static state. It outlives this instance and is read by every
      // static method below.
      _BATCH_SESSION_OBJ.setConnection(conn);
      _BATCH_SESSION_OBJ.setSession(session);
      _BATCH_SESSION_OBJ.setProfileDB(strProfilDb);
      _BATCH_SESSION_OBJ.setResourceBundle(errorBundle);
   }

   /**
    * Depth-first walk over menu rows. The rows must be ordered so that each container's children
    * directly follow it. Each row whose parent id matches loIdParent is written, and container
    * rows recurse to take their own children.
    */
   private static String getMenuChildNodes(ResultSet rs, long loIdParent,
      String strTabs) throws CenBusinessRuleException, SQLException
   {
      String strType = "";
      StringBuffer stbBuff = new StringBuffer(_INI_CAPACITY_BUFF);
      // With avanzar false, the loop reuses the current row instead of calling rs.next(). This
      // happens when a child call stopped on a row that is not its own, so the row must be offered
      // to this level.
      boolean avanzar = true;

      // Example: rows A(parent 0, container), B(parent A), C(parent 0). The child call for A
      // writes B, reads C, sees parent 0 ≠ A and breaks. This level then sets avanzar=false and
      // processes C without skipping it.
      while (!avanzar || rs.next())
      {
         if (rs.getLong("ID_ENTRADA_PARENT") == loIdParent)
         {
            //Tipo Container
            strType = CenBdiShared.getSyPTypeContainer();

            stbBuff.append(strTabs);

            //Datos
            stbBuff.append(getMenuData(rs, rs.getLong("ID_ENTRADA")));

            // Only container entries can have children. Use-case entries are closed inline by
            // getMenuData and need no recursion.
            if (strType.equals(rs.getString("TYPE_ENTRADA")))
            {
               stbBuff.append(getMenuChildNodes(rs,
                  rs.getLong("ID_ENTRADA"), strTabs));
               stbBuff.append(strTabs);
               addNode(stbBuff, CenBdiShared.getNodeContainer(), 4);

               // After the child walk the cursor sits on either an unconsumed row or past the end.
               // If past the end, avanzar=true lets rs.next() return false and end the loop.
               avanzar = rs.isAfterLast();
            }
            else
            {
               avanzar = true;
            }
         }
         else
         {
            // Below the root, a foreign parent id means this subtree is finished. The row is left
            // for the caller.
            if (loIdParent != 0)
            {
               break;
            }
            // At the root level (parent 0), a row whose parent was never emitted is logged and
            // skipped, and the walk goes on.
            Log.getInstance().warning("Entrada inconsistente ["+
                                         "ID_ENTRADA="+rs.getLong("ID_ENTRADA")+
                                         "] COD_ENTRADA=["+
                                         rs.getLong("COD_ENTRADA")+"]");
            avanzar = true;
         }
      }

      return stbBuff.toString();
   }

   /**
    * Writes one menu entry. A container gets an open tag with nls, object and picture attributes,
    * closed later by the caller. Anything else becomes a self-closing use-case element with a
    * fixed unique="FALSE".
    */
   private static String getMenuData(ResultSet rs, long loId)
                                                throws CenBusinessRuleException,
                                                              SQLException
   {
      String strType = CenBdiShared.getSyPTypeContainer();
      StringBuffer stbBuff = new StringBuffer(_INI_CAPACITY);

      if (strType.equals(rs.getString("TYPE_ENTRADA")))
      {
         //<container>
         addNode(stbBuff, CenBdiShared.getNodeContainer(), 2);

         //nls

         addAttr(stbBuff, CenBdiShared.getAttrES(),
            rs.getString("DES_ENTRADA"), rs.wasNull());

         //object
         addAttr(stbBuff, CenBdiShared.getAttrObject(),
            rs.getString("OBJET"), rs.wasNull());

         //picture
         addAttr(stbBuff, CenBdiShared.getAttrPicture(),
            rs.getString("IMAGE"), rs.wasNull());

         stbBuff.append(">").append(_LN);
      }
      else
      {
         //<use_case>
         addNode(stbBuff, CenBdiShared.getNodeUseCase(), 2);

         //id
         addAttr(stbBuff, CenBdiShared.getAttrId(),
            rs.getString("ID_ENTRADA"), rs.wasNull());

         //nls
         addAttr(stbBuff, CenBdiShared.getAttrES(),
            rs.getString("DES_ENTRADA"), rs.wasNull());

         //object
         addAttr(stbBuff, CenBdiShared.getAttrObject(),
            rs.getString("OBJET"), rs.wasNull());

         //picture
         addAttr(stbBuff, CenBdiShared.getAttrPicture(),
            rs.getString("IMAGE"), rs.wasNull());

         //type_int_ext
         addAttr(stbBuff, CenBdiShared.getAttrType(),
            rs.getString("MT_TYPE_INT_EXT"), rs.wasNull());

         //unique
         addAttr(stbBuff, CenBdiShared.getAttrUnique(), "FALSE", false);

         stbBuff.append("/>").append(_LN);
      }

      return stbBuff.toString();
   }

   /**
    * Same depth-first walk as getMenuChildNodes, applied to panel or toolbar rows. Toolbars open
    * an element named by their OBJET value. Buttons may own sub-button rows. Any other entry is a
    * leaf.
    */
   private static String getPanelsChildNodes(ResultSet rs,
      long loIdParent, String strTabs)
          throws CenBusinessRuleException, SQLException
   {
      String strType = "";
      String strObject = "";
      StringBuffer stbBuff = new StringBuffer(_INI_CAPACITY_BUFF);
      boolean visible = false;
      //Indica si se tiene que avanzar en el ResultSet.
      //Se usara para que la primera vuelta no se avance.
      boolean avanzar = true;

      while (!avanzar || rs.next())
      {
         if (rs.getLong("ID_ENTRADA_PARENT") == loIdParent)
         {
            //Tipo Toolbar
            strType = CenBdiShared.getSyPTypeToolBar();

            // getPanelData writes the entry directly into stbBuff and reports whether the entry
            // shows a picture or text.
            visible = getPanelData(stbBuff, rs, rs.getLong("ID_ENTRADA"),
               strTabs);

            if (strType.equals(rs.getString("TYPE_ENTRADA")))
            {
               strObject = rs.getString("OBJET");
               // Each toolbar object name is recorded in the batch session object so
               // getProfileUpdateNode can add it to the DTD.
               _BATCH_SESSION_OBJ.addPanelsElements(strObject);

               stbBuff.append(getPanelsChildNodes(rs,
                  rs.getLong("ID_ENTRADA"), strTabs));
               stbBuff.append(strTabs);

               // Closes the toolbar with its own object name, matching the open tag written by
               // getPanelData.
               addNode(stbBuff, strObject, 4);

               avanzar = rs.isAfterLast();
            }
            else
            {
               // strType is reassigned, so from here on the row is tested as a button.
               strType = CenBdiShared.getSyPTypeButton();
               if (strType.equals(rs.getString("TYPE_ENTRADA")))
               {
                  stbBuff.append(getPanelsChildNodes(rs,
                     rs.getLong("ID_ENTRADA"), strTabs));
                  stbBuff.append(strTabs);

                  addNode(stbBuff, CenBdiShared.getNodeButton(), 4);
                  stbBuff.append(strTabs);
                  // A splitter follows a closed button only when the button has an image or shows
                  // text. Example: IMAGE null and PT_SHOW_TEXT "0" give visible=false and no
                  // splitter.
                  if (visible)
                  {
                     addNode(stbBuff, CenBdiShared.getNodeSplitter(), 3);
                  }

                  avanzar = rs.isAfterLast();
               }
               else
               {
                  // Non-button, non-toolbar rows (sub-buttons) are self-closed by getPanelData and
                  // have no children.
                  avanzar = true;
               }
            }
         }
         else
         {
            if (loIdParent != 0)
            {
               break;
            }
            Log.getInstance().warning("Entrada inconsistente ["+
                                         "ID_ENTRADA="+rs.getLong("ID_ENTRADA")+
                                         "] COD_ENTRADA=["+
                                         rs.getLong("COD_ENTRADA")+"]");
            avanzar = true;
         }
      }

      return stbBuff.toString();
   }

   /**
    * Wraps stbContent in an open and close tag of strName. Each tag is prefixed by strTab and ends
    * with a line separator.
    */
   private static void addSection(StringBuffer stbBuff, String strName,
      String strTab, StringBuffer stbContent)
   {
      stbBuff.append(strTab);
      addNode(stbBuff, strName, 1);

      stbBuff.append(stbContent);

      stbBuff.append(strTab);
      addNode(stbBuff, strName, 4);
   }

   /**
    * Writes a tag according to loType. 1 writes "<name>" plus newline. 2 writes "<name" left open
    * for attributes. 3 writes "<name/>" plus newline. 4 writes "</name>" plus newline, because it
    * emits the slash and then takes the type 1 ending.
    */
   private static void addNode(StringBuffer stbBuff, String strName,
      int loType)
   {
      int loTypeAux = loType;

      stbBuff.append("<");
      if (loTypeAux == 4)
      {
         stbBuff.append("/");
         // Switching to type 1 reuses the ">"-plus-newline ending for closing tags.
         loTypeAux = 1;
      }

      stbBuff.append(strName);

      switch (loTypeAux)
      {
         case 1:

            stbBuff.append(">").append(_LN);
            break;
         case 3:

            stbBuff.append("/>").append(_LN);
            break;
         // Type 2 writes no ending. The caller must append attributes and then ">" or "/>" itself.
         case 2:
         case 4:
         default:

             //No hay que hacer nada cuando es cerrada.
            break;
      }
   }

   /**
    * Appends ` name="value"` and returns the value written. A null column, signalled by isNull, is
    * written and returned as an empty string, so callers can test the result against "".
    */
   private static String addAttr(StringBuffer stbBuff, String strName,
      String strValue, boolean isNull) throws SQLException
   {
      String strValueAux = strValue;

      stbBuff.append(" ");
      if (isNull)
      {
         strValueAux = "";
      }
      stbBuff.append(strName).append("=\"").append(strValueAux).append("\"");

      return strValueAux;
   }

   /**
    * Writes one panel row into stbBuffIn. A toolbar becomes an XML comment holding its
    * description, followed by an open tag named by its OBJET. A button becomes an open button
    * element; any other type becomes a self-closing sub-button. Both carry nls, enable, id, name,
    * picture, showtext and tip attributes. Returns false only for a button or sub-button without
    * picture and without text.
    */
   private static boolean getPanelData(StringBuffer stbBuffIn,
                                       ResultSet rs, long loId, String strTabs)
                                   throws CenBusinessRuleException, SQLException
   {
      // Toolbars keep the default true, so a toolbar never suppresses anything in the caller.
      boolean visible = true;
      boolean showtext = false;
      String image = "";
      String strType = CenBdiShared.getSyPTypeToolBar();
      StringBuffer stbBuff = new StringBuffer(_INI_CAPACITY);

      stbBuff.append(strTabs);

      if (strType.equals(rs.getString("TYPE_ENTRADA")))
      {
         //<!-- comentario -->
         stbBuff.append("<!-- ").append(rs.getString("DES_ENTRADA"))
            .append("-->").append(_LN);

         //<...
         stbBuff.append(strTabs);

         addNode(stbBuff, rs.getString("OBJET"), 1);
      }
      else
      {
         strType = CenBdiShared.getSyPTypeButton();
         if (strType.equals(rs.getString("TYPE_ENTRADA")))
         {
            addNode(stbBuff, CenBdiShared.getNodeButton(), 2);
         }
         else
         {
            addNode(stbBuff, CenBdiShared.getNodeSubButton(), 2);
         }
         //nls
         addAttr(stbBuff, CenBdiShared.getAttrES(), rs.getString("DES_ENTRADA"),
                 rs.wasNull());

         //enable
         if ("1".equals(rs.getString("PT_ACTIVE")))
         {
            addAttr(stbBuff, CenBdiShared.getAttrEnable(), "true", false);
         }
         else
         {
            addAttr(stbBuff, CenBdiShared.getAttrEnable(), "false", false);
         }

         //id
         addAttr(stbBuff, CenBdiShared.getAttrId(),
                 Long.toString(rs.getLong("ID_ENTRADA")), false);

         //name
         addAttr(stbBuff, CenBdiShared.getAttrName(), rs.getString("OBJET"),
                 rs.wasNull());

         //picture
         image = addAttr(stbBuff, CenBdiShared.getAttrPicture(), rs.getString(
            "IMAGE"), rs.wasNull());

         //showtext
         if ("1".equals(rs.getString("PT_SHOW_TEXT")))
         {
            showtext = true;
            addAttr(stbBuff, CenBdiShared.getAttrShowText(), "true", false);
         }
         else
         {
            addAttr(stbBuff, CenBdiShared.getAttrShowText(), "false", false);
         }

         //tip_es
         addAttr(stbBuff, CenBdiShared.getAttrTipEs(), rs.getString("PT_TIP"),
                 rs.wasNull());

         // strType now holds the button type. Buttons stay open for their sub-buttons, and
         // sub-buttons close themselves.
         if (strType.equals(rs.getString("TYPE_ENTRADA")))
         {
            stbBuff.append(">").append(_LN);
         }
         else
         {
            stbBuff.append("/>").append(_LN);
         }

         // Example: image "" and showtext false give visible=false. A non-empty image alone gives
         // true.
         visible = !"".equals(image) || showtext;
      }

      stbBuffIn.append(stbBuff);

      return visible;
   }

   /**
    * Builds one redirect line in the form U_METHOD, tab, protocol, U_HOST, ":", U_PORT, U_SERVLET,
    * then a line separator. Example: host "h", port "80" and servlet "/s" give
    * "<method>\t<protocol>h:80/s".
    */
   private static String getURLData(ResultSet rs)
                                            throws CenBusinessRuleException,
                                                          SQLException
   {
      StringBuffer stbBuff = new StringBuffer(_INI_CAPACITY);

      //metodo
      stbBuff.append(rs.getString("U_METHOD"));

      //separador
      stbBuff.append("\t");

      //URI
      stbBuff.append(CenBdiShared.getSyPUrlProtocol());
      stbBuff.append(rs.getString("U_HOST"));
      stbBuff.append(":")
             .append(rs.getString("U_PORT"));

      stbBuff.append(rs.getString("U_SERVLET"));

      //fin de linea
      stbBuff.append(_LN);

      return stbBuff.toString();
   }

  /**
   * Runs a query-system method using the identity held in the batch session. lstArg must be a
   * Vector, because of the cast below.
   */
  private static GcqsQuerySystem callQS(Connection conn, String strMethodName,
      List lstArg) throws SQLException, GcqsQuerySystemException
  {
    Log.getInstance().trace("Obtener Datos del Menu");
    GcqsQuerySystem querySystem = null;

    //Para obtener informacion de la sesion.
    CenBdiSyPHelper.getInstance(conn);

    //Recuperar datos Sesion
    Session session = _BATCH_SESSION_OBJ.getSession();

    querySystem = new GcqsQuerySystem(strMethodName, (Vector) lstArg,
                                    session.getUser().getId(),
                                    session.getUser().getName(),
                                    session.getProfile().getId(),
                                    session.getLanguage().getLanguageCode(),
                                    session.getCountry().getCountryCode());
    querySystem.setConnection(conn);

    // Results stay open after execute. The caller must read and close the result sets, then call
    // closeStatements.
    querySystem.execute();
    return querySystem;
  }
   /**
    * Devuelve una lista con el XML de configuracion del menu/panels/procesos
    * y las URLs de redireccion.
    * @param conn Connection
    * @param strMethodName String
    * @param lstArg List
    * @return List
    * @throws GcqsQuerySystemException
    */
   public static List getConfigResourceInfo(Connection conn,
                                            String strMethodName, List lstArg)

                                            throws SQLException,
                                                        GcqsQuerySystemException,
                                                        CenBusinessRuleException
   {
      // Returns a two-element Vector: the full configuration XML wrapped in CDATA, and the
      // concatenated URL lines. If the query returns no results, both sections are still produced,
      // as an XML skeleton with empty sections and an empty URL string.
      Log.getInstance().trace("Obtener Datos del Menu 'getConfigResourceInfo del metodo ["+strMethodName+"]'");
      int i = 0;
      GcqsQuerySystem querySystem = null;

      List lst_Results = null;//Vector
      List lst_Aux = null;
      long loVecResultSize = 0;
      long loCont = 1;

      StringBuffer stbMenu = new StringBuffer(_INI_CAPACITY);
      StringBuffer stbPanels = new StringBuffer(_INI_CAPACITY);
      StringBuffer stbToolBars = new StringBuffer(_INI_CAPACITY);
      StringBuffer stbProcess = new StringBuffer(_INI_CAPACITY);
      StringBuffer stbUrls = new StringBuffer(_INI_CAPACITY_BUFF);

      querySystem = CenBdiSyPHelper.callQS(conn, strMethodName, lstArg);

        lst_Results = querySystem.getResults();
        if (lst_Results != null)
        {
            // Vector de vectores de registros.
            loVecResultSize = lst_Results.size();
            // Each element of the results is itself a Vector describing one result set of the
            // query.
            Log.getInstance().trace("Se han recuperado ["+ (new Long(loVecResultSize)).toString() + "] registros.");

            // The element lists are appended to during the panel and process walks. Clearing them
            // here stops names from an earlier run from reaching the DTD.
            _BATCH_SESSION_OBJ.resetPanelElements();
            _BATCH_SESSION_OBJ.resetProcessElements();

            for (i = 0; i < loVecResultSize; i++)
            {
                lst_Aux = (Vector) (lst_Results.get(i));
                loCont = 0;

                //El ResultSet esta en la segunda posicion de cada vector
                ResultSet rs = (ResultSet) lst_Aux.get(1);

                // The position of the result set decides its section: 0 menu, 1 panels, 2
                // processes, 3 toolbars, 4 URLs. Any further result sets are closed without being
                // read.
                switch (i) //En este orden
                {
                    case 0:

                        stbMenu.append(getMenuChildNodes(rs, 0, ""));
                        Log.getInstance().trace(" Montada la seccion del Menu con un tama\u00f1o de ["+ (new Integer(stbMenu.length())).toString() + "] bytes.");
                        break;

                        case 1:

                        stbPanels.append(getPanelsChildNodes(rs, 0, ""));
                        Log.getInstance().trace(" Montada la seccion de Paneles con un tama\u00f1o de ["+ (new Integer(stbPanels.length())).toString() + "] bytes.");
                        break;

                        case 2:

                        stbProcess.append(getProcessChildNodes(rs, 0, ""));
                        Log.getInstance().trace(" Montada la seccion de Procesos con un tama\u00f1o de ["+ (new Integer(stbProcess.length())).toString() + "] bytes.");
                        break;

                        case 3:

                        // Toolbars share the panel walker, so toolbar object names also go into
                        // the panel element list.
                        stbToolBars.append(getPanelsChildNodes(rs, 0, ""));
                        Log.getInstance().trace(" Montada la seccion de Toolbars con un tama\u00f1o de ["+ (new Integer(stbToolBars.length())).toString() + "] bytes.");
                        break;

                        case 4:

                        //URLs
                        //Pueden existir varias.
                        int iContaUrl = 0;
                        // URL rows have no hierarchy. Each row becomes one line, so n rows give n
                        // lines.
                        while (rs.next())
                        {
                            stbUrls.append(getURLData(rs));
                            iContaUrl++;
                        }

                        Log.getInstance().trace(" Montada la seccion de URL,s con un total de ["+ (new Integer(iContaUrl)).toString() + "] URL,s.");
                        break;
                }
                // Each result set is closed once its section is built, whatever its position.
                rs.close();
            }
        }

      if (querySystem != null)
      {
         Log.getInstance().trace("querySystem.closeStatements()");
         // Frees the statements behind the closed result sets once all sections are read.
         querySystem.closeStatements();
      }

      //Result: Lista
      lst_Results = new Vector(_INI_CAPACITY);

      // almacena StringBuffer de los codigos de menu/panels/procesos
      //y stbMenu + stbUrls...
      Log.getInstance().trace("Se montan los resultados en un xml [getXMLConfiguration].");
      // The whole document, including its XML header, is wrapped in a CDATA section so it can be
      // embedded as text in the service request built by getResourceUpdateNode.
      stbMenu = getXMLConfiguration(stbMenu, stbToolBars, stbProcess, stbPanels).insert(0,"<![CDATA[").append("]]>");

      String strXML = stbMenu.toString();
      lst_Results.add(strXML);
      lst_Results.add(stbUrls.toString());

      Log.getInstance().trace("Recuperados Datos del Menu: strXML ["+(new Integer(strXML.length())).toString()+"] bytes. stbUrls ["+(new Integer(stbUrls.length())).toString()+"] bytes.");

      return lst_Results;
   }

   /**
    * Devuelve el contenido de la configuracion del nodo el XML
    * @param stbMenu StringBuffer,  stbToolBars StringBuffer, stbProcess StringBuffer,stbPanels StringBuffer
    * @return StringBuffer
    * @see StringBuffer
    */
   private static StringBuffer getXMLConfiguration(StringBuffer stbMenu, StringBuffer stbToolBars, StringBuffer stbProcess, StringBuffer stbPanels)
   {
      // Assembles the document in fixed order: XML header, content open, menu and main-menu
      // wrapping the menu entries, then the toolbar, panels and process sections, then content
      // close. The section fragments are appended unchanged.
      StringBuffer stbXML = new StringBuffer(_INI_CAPACITY);

      stbXML.append(XMLHelper.getHeader());

      //Primer Container
      addNode(stbXML, CenBdiShared.getNodeContent(), 1);

      addNode(stbXML, CenBdiShared.getNodeMenu(), 1);
      addNode(stbXML, CenBdiShared.getNodeMainMenu(), 1);
      stbXML.append(stbMenu);

      addNode(stbXML, CenBdiShared.getNodeMainMenu(), 4);
      addNode(stbXML, CenBdiShared.getNodeMenu(), 4);

      //ToolBar
      addSection(stbXML, CenBdiShared.getNodeToolBar(), "", stbToolBars);

      //Paneles
      addSection(stbXML, CenBdiShared.getNodePanels(), "", stbPanels);

      //Process
      addSection(stbXML, CenBdiShared.getNodeProcess(), "", stbProcess);

      //End of Container
      addNode(stbXML, CenBdiShared.getNodeContent(), 4);

      return stbXML;
   }

   /**
    * Depth-first walk over process rows. Every matching row opens an element named by its OBJET
    * value, registers that name for the DTD, recurses for its children and closes with the same
    * name.
    */
   private static String getProcessChildNodes(ResultSet rs,
      long loIdParent, String strTabs)
               throws CenBusinessRuleException, SQLException
   {
      StringBuffer stbBuff = new StringBuffer(_INI_CAPACITY_BUFF);
      //Indica si se tiene que avanzar en el ResultSet.
      //Se usara para que la primera vuelta no se avance.
      boolean avanzar = true;
      String strObj = "";

      while (!avanzar || rs.next())
      {
         // A non-matching parent ends this level even at the root. At the root, rows after the
         // first one whose parent is not 0 are therefore not written.
         if (rs.getLong("ID_ENTRADA_PARENT") == loIdParent)
         {
            stbBuff.append(strTabs);
            stbBuff.append(getProcessData(rs));

            strObj = rs.getString("OBJET");
            _BATCH_SESSION_OBJ.addProcessElements(strObj);

            stbBuff.append(getProcessChildNodes(rs,
               rs.getLong("ID_ENTRADA"), strTabs));
            stbBuff.append(strTabs);

            addNode(stbBuff, strObj, 4);

            // Same cursor handoff as the menu walk: reuse the row a child call stopped on, or let
            // rs.next() end the loop when past the end.
            avanzar = rs.isAfterLast();
         }
         else
         {
            //Nos han salido del nodo actual.
            break;
         }
      }

      return stbBuff.toString();
   }

   /**
    * Writes an open tag named by OBJET with a description attribute. getProcessChildNodes writes
    * the matching close tag after the children.
    */
   private static String getProcessData(ResultSet rs)
            throws SQLException
   {
      StringBuffer stbBuff = new StringBuffer(_INI_CAPACITY);

      //<object>

      addNode(stbBuff, rs.getString("OBJET"), 2);

       //description
      addAttr(stbBuff, CenBdiShared.getAttrDescription(),
         rs.getString("DES_ENTRADA"), rs.wasNull());

      stbBuff.append(">").append(_LN);

      return stbBuff.toString();
   }

   /**
    * Construye el XML de entrada del servicio gcss_companyResourceUpdate.
    * @param strXml String
    * @param strUrls String
    * @param cenbdtSypConfig CenbdtSypConfig
    * @return String
    * @throws BusinessRuleException
    */
   public static String getResourceUpdateNode(String strXml, String strUrls,
      CenbdtSypConfig cenbdtSypConfig) throws BusinessRuleException
   {
      // Builds the company resource request in the order company_id, menu_info,
      // customization_option_update, customization_info, redirection_info. menu_info receives the
      // CDATA-wrapped XML from getConfigResourceInfo, and redirection_info receives its URL lines.
      StringBuffer stbXml = new StringBuffer(_INI_CAPACITY_BUFF);

      Log.getInstance().trace("Construyendo XML del servicio gcss_companyResourceUpdate");

      stbXml.append("<gcss_companyResourceUpdate>");

      //company_id
      stbXml.append("<company_id>");
      stbXml.append(cenbdtSypConfig.getIdContexto());
      stbXml.append("</company_id>");

      //menu_info
      stbXml.append("<menu_info>");
      stbXml.append(strXml);
      stbXml.append("</menu_info>");

      //customization_option_update
      stbXml.append("<customization_option_update>");
      stbXml.append(CenBdiShared.getSypUpdateCustomization());
      stbXml.append("</customization_option_update>");

      //customization_info
      stbXml.append("<customization_info>");
      // customization_info is a list of KEY, tab, value lines, each starting with the platform
      // line separator. Keys followed by config getters take their values from cenbdtSypConfig;
      // the others are written literally.
      stbXml.append(_LN).append("SPLIT_WIDTH\t1074");
      stbXml.append(_LN).append("SPLIT_MODE\tFALSE");
      stbXml.append(_LN).append("HELP_URL\t");
      stbXml.append(cenbdtSypConfig.getUrlHelp());
      stbXml.append(_LN).append("COMPANY_URL\t");
      stbXml.append(cenbdtSypConfig.getUrlCompany());
      stbXml.append(_LN).append("IMAGE_COMPANY\t");
      stbXml.append(cenbdtSypConfig.getDirCompanyImage());
      stbXml.append(_LN).append("LOGO_COMPANY\t");
      stbXml.append(cenbdtSypConfig.getDirCompanyLogo());
      // MAIL_SUPPORT is written only when the configured value is not null, so the key may be
      // missing from the list.
      if (!cenbdtSypConfig.isNullMailSupport())
      {
         stbXml.append(_LN).append("MAIL_SUPPORT\t");
         stbXml.append(cenbdtSypConfig.getMailSupport());
      }
      stbXml.append(_LN).append("TIMEOUT\t");
      stbXml.append(cenbdtSypConfig.getClientTimeout());
      stbXml.append(_LN).append("DEFAULT_PANEL\t");
      stbXml.append(cenbdtSypConfig.getInitialPanel());
      stbXml.append(_LN).append("LANGUAGE\t");
      stbXml.append(cenbdtSypConfig.getCfgLanguage());
      stbXml.append(_LN).append("COUNTRY\t");
      stbXml.append(cenbdtSypConfig.getCfgCountry());
      stbXml.append(_LN).append("DATE_FORMAT\t");
      stbXml.append(cenbdtSypConfig.getDateFormat());
      stbXml.append(_LN).append("DECIMAL_FORMAT\t");
      stbXml.append(cenbdtSypConfig.getDecimalFormat());
      stbXml.append(_LN).append("COMPRESSION\t");
      // Only the exact value "S" enables compression. Any other value, including null, writes
      // FALSE.
      if ("S".equals(cenbdtSypConfig.getCompression()))
      {
         stbXml.append("TRUE");
      }
      else
      {
         stbXml.append("FALSE");
      }
      // MENU_CUSTOM is written with an empty value.
      stbXml.append(_LN).append("MENU_CUSTOM\t");
      stbXml.append(_LN).append("SHOW_TEXT_TOOLBAR_MAIN\tFALSE");
      stbXml.append("</customization_info>");

      //redirection_info
      stbXml.append("<redirection_info>");
      stbXml.append(strUrls);
      stbXml.append("</redirection_info>");

      stbXml.append("</gcss_companyResourceUpdate>");

      Log.getInstance().trace("XML construido");

      return stbXml.toString();
   }

   /**
    * Construye el XML de entrada del servicio gcss_profileUpdateMenu,
    * incluyendo el DTD de validacion del menu.
    * @param strXml String
    * @param errBundle ResourceBundle
    * @param cenbdtSypPerfilComp CenbdtSypPerfilComp
    * @return String
    * @throws BusinessRuleException
    */
   public static String getProfileUpdateNode(String strXml,
      ResourceBundle errBundle, CenbdtSypPerfilComp cenbdtSypPerfilComp)
                                                  throws BusinessRuleException
   {
      // Builds the profile-menu request. The DTD is made from the configured file's text, the
      // panel and process element names collected by the last getConfigResourceInfo run, and a
      // closing "]>". The file text must therefore leave that bracketed block open.
      StringBuffer stbXml = new StringBuffer(_INI_CAPACITY_BUFF);
      StringBuffer stbDtd = new StringBuffer(_INI_CAPACITY_BUFF);

      Log.getInstance().trace("Ultima parte del Montaje del XML [getProfileUpdateNode]. Tama\u00f1o del XML recibido es de ["+(new Long(strXml.length())).toString()+"]' bytes");

      //Lectura del DTD
      String strFile = Properties_helper.getPropertyFromNode(_SYP_NODE, _DTD_FILE);

      Log.getInstance().trace("leer DTD ["+strFile+"] configurado en la seccion ["+_SYP_NODE+"."+_DTD_FILE+" del ocen.properties.xml");

      try
      {
         stbDtd.append(FileInputStream_helper.readFile(strFile));
      }
      catch (FileNotFoundException e)
      {
         // Both failure paths use code -100 and messages from the caller's bundle. The
         // file-not-found message is followed by the path.
         throw new BusinessRuleException(errBundle.getString(_FILE_NOT_FOUND) + " " + strFile, -100L);
      }
      catch (IOException e)
      {
         String MESSAGE = String_helper.format(errBundle.getString(_FILE_IO_ERROR),
                                               errBundle.getString(_OPER_READ),
                                               strFile);
         throw new BusinessRuleException(MESSAGE, -100L);
      }

      //Elementos de paneles y procesos
      stbDtd.append(_BATCH_SESSION_OBJ.getPanelsElements());
      // These lists are empty unless getConfigResourceInfo has run in this process since the last
      // reset.
      stbDtd.append(_BATCH_SESSION_OBJ.getProcessElements());
      stbDtd.append("]>");

      Log.getInstance().trace("DTD leido");

      stbXml.append("<gcss_profileUpdateMenu>");

      //profile_id
      stbXml.append("<profile_id>");
      stbXml.append(cenbdtSypPerfilComp.getCodPerfilComp());
      stbXml.append("</profile_id>");

      //menu
      stbXml.append("<menu>");
      stbXml.append(strXml);
      stbXml.append("</menu>");

      //dtd
      stbXml.append("<dtd>");
      // The DTD text has its control characters escaped by DOMHelper before being placed inside
      // the dtd element.
      stbXml.append(DOMHelper.escapeControlChars(stbDtd.toString()));
      stbXml.append("</dtd>");

      stbXml.append("</gcss_profileUpdateMenu>");

      Log.getInstance().trace("XML Construido con un tama\u00f1o de ["+(new Long(stbXml.length())).toString()+"] bytes.");

      return stbXml.toString();
   }

   /**
    * Actualizar la configuracion de la compania, la customizacion y la redireccion.
    * @param strXml XML enviado por el analisis previo del DTD.
    * @param conn Connection
    * @return String
    * @throws BusinessRuleException
    */
   public static String callUpdateConfigResource(String strXml, Connection conn) throws BusinessRuleException
   {
      // Gets a result template for the company-auxiliary method from ResultSetHelper, inserts
      // strXml just before its closing content tag and parses the result to a DOM. It then runs
      // GcssCompanyAuxiliaryUpdateService as the batch user and returns the result as a string.
      Result result = null;
      //Para obtener informacion de la sesion.
      CenBdiSyPHelper.getInstance(conn);
      String strAux = "";

      Log.getInstance().trace("LLamar al servicio GcssCompanyAuxiliaryUpdateService");

      // Sesion del usuario batch
      isf.servlets.Session session = _BATCH_SESSION_OBJ.getSession();

      try
      {
        strAux = ResultSetHelper.getResultDocument(session.getCountry(),
                                                   session.getLanguage(),
                                                   _UPDATE_COMPANY_AUXILIARY,
                                                   session.getUser(),
                                                   session.getSessionId(),
                                                   session.getSessionAuthorityId(),
                                                   new Vector(1));
      }
      catch (InvalidResult e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                 -100,
                                                                 e.toString(),
                                                                 e.toString());
      }

      // The template must contain "</content>". If it does not, indexOf returns -1 and the insert
      // below throws StringIndexOutOfBoundsException outside any catch.
      int INDEX = strAux.indexOf("</content>");

      StringBuffer stbXml = new StringBuffer(strAux);

      stbXml.insert(INDEX, strXml);
      Log.getInstance().trace(stbXml.toString());

      // Una vez preparado los parametros hay que preparar el documento DOM de entrada al servicio
      // Para ello se tiene que montar un String XML

      GcssCompanyAuxiliaryUpdateRequestDOMImpl
         requestdomimp = new GcssCompanyAuxiliaryUpdateRequestDOMImpl(
         XMLHelper.stringToDOM(stbXml.toString()));

      // Instancio al servicio
      GcssCompanyAuxiliaryUpdateService service = new
         GcssCompanyAuxiliaryUpdateService();

      // Llamo al servicio, si ocurre alguna excepcion la recojo y lanzo una CenBusinessRuleException
      try
      {
         Log.getInstance().trace("INI CALL ARQ: Company, Customizacion, Redirection...");
         // The user id is passed as a string, built by concatenating it with "".
         result = service.execute(requestdomimp, conn,session.getUser().getId()+"");
         Log.getInstance().trace("END CALL ARQ: Company, Customizacion, Redirection...");
         ((GcssCompanyResourceUpdateResultDOMImpl) result).
            validateMandatoryFields();
      }
      catch (Exception e)
      {
         // Any failure from execute, the result cast or validateMandatoryFields is converted to a
         // CenBusinessRuleException with code -100.
         throw Exception_helper.convertToCenBusinessRuleException(e, -100,
            e.toString(), e.toString());
      }

      Log.getInstance().trace("Llamada terminada");
      return result.toString();
   }


   /**
    * Actualizar el perfil compuesto.
    * @param strXml XML enviado por el analisis previo del DTD.
    * @param conn Connection
    * @return String
    * @throws BusinessRuleException
    */
   public static String callUpdatePerfilMenu(String strXml, Connection conn) throws BusinessRuleException
   {
      // Same steps as callUpdateConfigResource, but for the profile-menu template and
      // GcssProfileMenuUpdateService. strXml is normally the output of getProfileUpdateNode.
      Result result = null;

      String strAux = "";
      // Para obtener informacion de la sesion.
      CenBdiSyPHelper.getInstance(conn);

      // Sesion del usuario batch
      isf.servlets.Session session = _BATCH_SESSION_OBJ.getSession();

      Log.getInstance().trace("LLamar al servicio GcssProfileMenuUpdateService con un tama\u00f1o de "+(new Integer(strXml.length())).toString()+" bytes.");

      try
      {
        strAux = ResultSetHelper.getResultDocument(session.getCountry(),
                                                   session.getLanguage(),
                                                   _UPDATE_PROFILE_MENU,
                                                   session.getUser(),
                                                   session.getSessionId(),
                                                   session.getSessionAuthorityId(),
                                                   new Vector(1));
      }
      catch (InvalidResult e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                 -100,
                                                                 e.toString(), e.toString());
      }

      // As in callUpdateConfigResource, the template must contain "</content>" for the insert to
      // succeed.
      int INDEX = strAux.indexOf("</content>");

      StringBuffer stbXml = new StringBuffer(strAux);

      stbXml.insert(INDEX, strXml);

      // Una vez preparado los parametros hay que preparar el documento DOM de entrada al servicio
      // Para ello se tiene que montar un String XML

      String zFinalXML = stbXml.toString();

      Log.getInstance().trace("Antes del String to Dom con un tama\u00f1o de "+(new Integer(zFinalXML.length())).toString()+" bytes.");
      Document doc = XMLHelper.stringToDOM(zFinalXML);
      Log.getInstance().trace("Despu\u00e9s del String to Dom ");

      GcssProfileUpdateUserMenuRequestDOMImpl
         requestdomimp = new GcssProfileUpdateUserMenuRequestDOMImpl(doc);

      //Instancio al servicio
      GcssProfileMenuUpdateService service = new
         GcssProfileMenuUpdateService();

      // Llamo al servicio, si ocurre alguna excepcion la recojo y lanzo una CenBusinessRuleException
      try
      {
        Log.getInstance().trace("INI CALL ARQ: Menu, Toolbars...");
        result = service.execute(requestdomimp, conn,session.getUser().getId()+"");
        Log.getInstance().trace("END CALL ARQ: Menu, Toolbars...");
        ((GcssProfileUpdateUserMenuResultDOMImpl) result).validateMandatoryFields();
      }
      catch (Exception e)
      {
         // Unlike the company update, a failure here is also reported through CenBdiLogMonitor
         // before it is converted and thrown.
         CenBdiLogMonitor.criticalError("Se ha producido un error en el m\u00f3dulo de ARQv10 durante la actualizaci\u00f3n del perfil compuesto.",true);
         throw Exception_helper.convertToCenBusinessRuleException(e, -100,
            e.toString(), e.toString());
      }

      Log.getInstance().trace("Llamada terminada");

      return result.toString();

   }

   /**
    * Comprueba que la ruta en la que se guarda el log del nucleo existe y tiene permisos de escritura
    */
    public static void checkLogDestinationPath() throws CenBusinessRuleException {

       // Checks the kernel log path in stages and stops at the first failing stage: the properties
       // can be loaded, "path" is set and not empty, it exists, it is a directory, and it is
       // writable. Each stage throws CenBusinessRuleException with code -100 and its own message,
       // after logging it.
       String                 szError   = null;
       String                 propertiesPath = "isf.domain.gcss.LogDestinationPath.properties";
       Properties             properties = null;
       String                 resourceLogPath = null;
       boolean bError = false;

       // 2.1 Obtiene la ruta en la que se guarda el log del nucleo.
         try
         {
           properties = PropertiesLoader.getInstance().getProperties(propertiesPath);

           if (properties == null)
           {
             bError = true;
           }
           else
           {
             resourceLogPath = properties.getProperty("path");
             if (resourceLogPath == null || resourceLogPath.equals(""))
             {
               bError = true;
             }
           }
         }
         catch (Exception e)
         {
           // Any exception while loading is reported the same way as a missing or empty path.
           bError = true;
         }

         if (bError)
         {
           szError = "Falta por configurar el nodo "+propertiesPath+" en el archivo kernel.properties.xml";
           Log.getInstance().detail(szError);
           throw new CenBusinessRuleException(-100, szError, szError, false);
         }

         // 2.2 Comprueba que la ruta existe
         File fileLogPath = new File(resourceLogPath);

         if (!fileLogPath.exists())
         {
          szError = "La ruta '"+resourceLogPath+"', configurada en el nodo "+propertiesPath+" en el archivo kernel.properties.xml, no existe.";
          Log.getInstance().detail(szError);
          throw new CenBusinessRuleException(-100, szError, szError, false);
         }

         if (!fileLogPath.isDirectory())
         {
          szError = "La ruta '"+resourceLogPath+"', configurada en el nodo "+propertiesPath+" en el archivo kernel.properties.xml, no es un directorio.";
          Log.getInstance().detail(szError);
          throw new CenBusinessRuleException(-100, szError, szError, false);
         }

         if (!fileLogPath.canWrite())
         {
          szError = "La ruta '"+resourceLogPath+"', configurada en el nodo "+propertiesPath+" en el archivo kernel.properties.xml, no tiene permisos de escritura.";
          Log.getInstance().detail(szError);
          throw new CenBusinessRuleException(-100, szError, szError, false);
         }
    }

  /**
   * Devuelve el nombre del servlet configurado para el metodo indicado.
   * @param method String
   * @return String
   */
  public static String getServlet(String method)
  {
    // Returns the last path segment of U_SERVLET for the first section-4 config row whose U_METHOD
    // equals method. Example: "/app/svc/Foo" gives "Foo". Returns null when no row matches or any
    // error occurs; errors are only logged.
    Connection conn = null;
    List lstConfig = null;
    String servlet = null;
    int index = -1;

    try
    {
      conn = CenRqHeaderHelper.getConnBDI(CenRqHeaderHelper.class.getName());
      // Se escapan las comillas simples del valor incluido en la condicion
      String safeMethod = (method == null) ? null : method.replace("'", "''");
      lstConfig = CenbdtSypConfigEnt.search(conn,
                                            "SECTION_ENTRADA = '4' AND U_METHOD = '" +
                                            safeMethod + "'", null);
      if (!lstConfig.isEmpty())
      {
        servlet = ( (CenbdtSypConfigEnt) lstConfig.get(0)).getUServlet();
        // With no '/', lastIndexOf returns -1 and the whole value is kept.
        index = servlet.lastIndexOf('/');
        if (index >= 0)
        {
          servlet = servlet.substring(index + 1);
        }
      }
    }
    catch (Exception e)
    {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
    }
    finally
    {
      try
      {
        // The connection is released in finally, whether or not the lookup succeeded.
        CenRqHeaderHelper.freeConnBDI(conn, CenRqHeaderHelper.class.getName());
      }
      catch (CenBusinessRuleException e)
      {
        Log.getInstance().error(Exception_helper.getStackTrace(e));
      }
    }

    return servlet;
  }

  //Comprueba la integridad de Ocensyp
  /**
   *
   * @param conn Connection
   * @param idContexto long
   * @return String[]
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws InvalidRequest
   * @throws GcqsQuerySystemException
   */
  public static String[] checkIntegritySyp(Connection conn, long idContexto) throws BusinessRuleException, SQLException,
      InvalidRequest, GcqsQuerySystemException
  {
    // Runs the query method CENBDI_METHOD_USER_EXISTS with the same context id as the only
    // parameter of each of three query groups. Returns one string per group, built from the first
    // column of every row in that group.
    String[] strList = new String[3];
    Object[][] obQueryValue = new Object[3][1];
    String strMethodName = "CENBDI_METHOD_USER_EXISTS";
    CenRqHeaderData header = null;
    List listReturn;
    List listResult = null;
    int intNumRows = 0;
    Object[] arrayObRow = null;
    String error1 = "";
    String error2 = "";
    String error3 = "";

    obQueryValue[0][0] = new Long(idContexto);
    obQueryValue[1][0] = new Long(idContexto);
    obQueryValue[2][0] = new Long(idContexto);

    //COGEMOS EL METODO
    header = initialize(conn);
    // initialize sets auto-commit off on conn before the query runs, and leaves it off afterwards.
    listReturn = CenBdiQueryHelper.callQuerySystem(obQueryValue,
                                                   strMethodName, header, conn);


    ///////////////////////////////////////////
    //ERROR GENERADO EN LA EJECUCION DE LA QS//
    ///////////////////////////////////////////
    if (listReturn != null && (!listReturn.isEmpty()))
    {
      /////////////////////
      //1. SI PASA AQUI ES NORMAL   //
      /////////////////////
      listResult = (List) listReturn.get(0);

      // The three blocks follow one pattern. Example: rows whose first values are 5 and 7 give "5,
      // 7, ", with a trailing separator. An empty group leaves "".
      if (listResult != null && (!listResult.isEmpty()))
      {
        //2. SI PASA AQUI ES NORMAL //
        intNumRows = listResult.size();

        if (intNumRows > 0)
        {
          for (int i = 0; i < intNumRows; i++)
          {
            arrayObRow = (Object[]) listResult.get(i);
            error1 = error1 + String.valueOf(arrayObRow[0]) + ", ";
          }
        }
      }


      /////////////////////
      //1. SI PASA AQUI ES NORMAL   //
      /////////////////////
      listResult = (List) listReturn.get(1);

      if (listResult != null && (!listResult.isEmpty()))
      {
        //2. SI PASA AQUI ES NORMAL //
        intNumRows = listResult.size();

        if (intNumRows > 0)
        {
          for (int i = 0; i < intNumRows; i++)
          {
            arrayObRow = (Object[]) listResult.get(i);
            error2 = error2 + String.valueOf(arrayObRow[0]) + ", ";
          }
        }
      }


      /////////////////////
      //1. SI PASA AQUI ES NORMAL   //
      /////////////////////
      listResult = (List) listReturn.get(2);

      if (listResult != null && (!listResult.isEmpty()))
      {
        //2. SI PASA AQUI ES NORMAL //
        intNumRows = listResult.size();

        if (intNumRows > 0)
        {
          for (int i = 0; i < intNumRows; i++)
          {
            arrayObRow = (Object[]) listResult.get(i);
            error3 = error3 + String.valueOf(arrayObRow[0]) + ", ";
          }
        }
      }

    }
    else //////////////////////////////////////////////
    {
      // When the query returns nothing, the failure is only traced and the method returns three
      // empty strings.
      Log.getInstance().trace(
          "Error al ejecutar la consulta: " + strMethodName);
      Log.getInstance().trace(
          "No es posible comprobar la integridad de Ocensyp");

    }

    strList[0] = error1;
    strList[1] = error2;
    strList[2] = error3;

    return strList;
  }

  /**
   * Builds a CenRqHeaderData for query-system calls from the separate query_system_call
   * configuration node. It does not use the batch session built by the constructor. It also
   * switches conn to manual commit.
   */
  private static CenRqHeaderData initialize(Connection conn) throws SQLException
  {
    ResourceBundle errorBundle = null;
    User user = null;
    Profile profile = null;
    Country country = null;
    Language language = null;
    CenRqHeaderData batchSessionObject = null;
    String strUserName = Properties_helper.getPropertyFromNode(
        _BDI_GRAPH_BATCH, _QS_USER_NAME);
    String strLanguage = Properties_helper.getPropertyFromNode(
        _BDI_GRAPH_BATCH, _QS_LANGUAGE_CODE);
    String strCountry = Properties_helper.getPropertyFromNode(
        _BDI_GRAPH_BATCH, _QS_COUNTRY_CODE);
    String userId = Properties_helper.getPropertyFromNode(
        _BDI_GRAPH_BATCH, _QS_USER_ID);
    String profileId = Properties_helper.getPropertyFromNode(
        _BDI_GRAPH_BATCH, _QS_PROFILE_ID);
    conn.setAutoCommit(false);
    //USUARIO
    user = new User();
    // As in the constructor, a missing or non-numeric user_id or profile_id property makes
    // Long.parseLong throw NumberFormatException.
    user.setId(Long.parseLong(userId));
    user.setName(strUserName);

    //PAIS
    country = new Country();
    country.setCountryCode(strCountry);

    //IDIOMA
    language = new Language();
    language.setLanguageCode(strLanguage);

    //PERFIL
    profile = new Profile();
    profile.setId(Long.parseLong(profileId));

    //Resource Bundle para obtener los mensajes de error
    errorBundle = ResourceBundle.getBundle(
        "com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
        new Locale(language.getLanguageCode(), country.getCountryCode()));

    batchSessionObject = new CenRqHeaderData(conn, user, profile, language,
                                             country);
    //Peganos el resource Bundle
    batchSessionObject.setErrBundle(errorBundle);
    return batchSessionObject;
  }
}
