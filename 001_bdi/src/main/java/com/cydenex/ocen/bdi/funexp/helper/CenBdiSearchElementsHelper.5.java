package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGetElementDetailHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.DetailResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDetailResult;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Builds the chain of CENBDE_ELEMENTOS rows between two nodes, or the subtree under one node, and
 * returns it as Hashtables keyed SECUENCIAL_ELEMENTOS and SECUENCIAL_INVENTARIO. getIdentifType
 * picks how ValNodo1 and ValNodo2 are read: 1 functional code, 2 inventory code, 3 element id, 4
 * inventory id. Every type is reduced to codFuncional1, optionally codFuncional2, and idEmpresa
 * before any path is read.
 */
public class CenBdiSearchElementsHelper
{
//  -------------------------------------------------- ---------------------------------
//  J E R A R Q U I C A L   P A T H
//  -------------------------------------------------- ---------------------------------
  public Vector getJerarquicalPath(CenRqHeaderData headerData, CenBdiSearchElementsData theData)
      throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    //Useful variables
    Log log = null;
    DetailResultDOMImpl rs_detail = null;
    Vector lstEltos = null;

    CenBdiResourceBundle myResourceBundle = null;
    try
    {
			// The bundle follows the request's language and country. The cast is needed because
			// the messages use getString with an argument array, which plain ResourceBundle does
			// not offer.
			myResourceBundle = (CenBdiResourceBundle)ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",new Locale(headerData.getLanguage().getLanguageCode(),headerData.getCountry().getCountryCode()));

      //Useful singleton
      log = Log.getInstance();

      rs_detail = new DetailResultDOMImpl();
			CenbdeInventario cenbdeInventPers = new CenbdeInventario();
      CenbdeElementos cenbdeEltosPers = new CenbdeElementos();
      CenbdeEmpresa cenbdeEmpPers = new CenbdeEmpresa();
      String codFuncional1 = "";
      String codFuncional2 = "";
      Vector nodo = new Vector();
      String idEmpresa = "";
      new IDetailResult.Code();
			new CenBdiGetElementDetailHelper();
			ArrayList lstViewEltos = new ArrayList();
      lstEltos = new Vector();
			Vector lstInventario = new Vector();
      Vector lstCodFun = new Vector();
      RegOutBD reg = null;

      long idSecEltos = 0;
      Vector companias = new Vector();
      boolean numerico = false;
      Vector nodo2 = null;
      Vector hj = null;
      Vector eltos1 = new Vector();
      int tipoInfor = 0;
      int vSize = 0;
      //Validations
      theData.validateHierarchicalPathData(myResourceBundle);

      //Identifications code
      if (((theData.getIdentifType() == null) || (theData.getIdentifType().equals(""))) &&
          ((theData.getIdentif() == null) || (theData.getIdentif().equals(""))) &&
          ((theData.getValNodo1() == null) || (theData.getValNodo1().equals(""))))
      {
        Object[] idSecNotFound_arg =
        {
          "Identificacion del nodo inicial"}
        ;
        // Business-rule violations in this method are raised with code -100.
        throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),
            -100L);
      }

      if((theData.getIdentifType() == null) || (theData.getIdentifType().equals("")))
      {
        Object[] idSecNotFound_arg =
        {
          "Tipo de identificacion del nodo inicial"}
        ;
        throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),
            -100L);
      }

      if((theData.getTipoInfoRetornada() == null) || (theData.getTipoInfoRetornada().equals("")))
      {
        Object[] idSecNotFound_arg =
        {
          "Tipo de informacion retornada"}
        ;
        throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
      }
      // A type that is not an integer throws NumberFormatException, which the catch at 619 turns
      // into a BusinessRuleException with code -1. An integer outside 1-4 matches no case and
      // leaves codFuncional1, codFuncional2 and lstViewEltos empty.
      tipoInfor = (new Integer(theData.getIdentifType())).intValue();
      Hashtable h = null;
      switch (tipoInfor)
      {
       case 1: //by functional code
         if((theData.getValNodo1() == null) || (theData.getValNodo1().equals("")))
         {
           Object[] idSecNotFound_arg =
           {
             "CODIGO FUNCIONAL del nodo inicial no puede estar vacio y"}
           ;
           throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
         }
         else
         {
           //Existencia del código funcional inicial.
           if((theData.getCompany() == null) || (theData.getCompany().equals("")))
           {
             Object[] idSecNotFound_arg =
             {
               "CODIGO COMPANIA"}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
             throw bRule;
           }
           else
           {
             codFuncional1 = theData.getValNodo1();
             //ID Empresa
             companias = CenbdeEmpresa.search(headerData.getConn(),"COD_EMPRESA = '"+theData.getCompany().replace("'", "''")+"'","");
             if((companias == null) || (companias.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "COD_EMPRESA: "+theData.getCompany()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             // If several companies match, the first row is used.
             cenbdeEmpPers = (CenbdeEmpresa)companias.elementAt(0);
             idEmpresa = String.valueOf(cenbdeEmpPers.getIdSecuencialEmpresa());
             // This lookup is by functional code only. The company filter applies only in the
             // descendant query at 181.
             nodo = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+codFuncional1.replace("'", "''")+"'","");
             if((nodo == null) || (nodo.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "COD_FUNCIONAL: "+theData.getValNodo1()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;

             }
             cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
             idSecEltos = cenbdeEltosPers.getIdSecuencialElementos();
             // A second node turns the request into a path query. Without one, every descendant of
             // the first node is returned.
             if((theData.getValNodo2() != null) && (!theData.getValNodo2().equals("")))
             {
               nodo2 = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+theData.getValNodo2().replace("'", "''")+"'","");
               if((nodo2 == null) || (nodo2.size() == 0))
               {
                 Object[] registerNotFound_arg=
                 {
                   "COD_FUNCIONAL: "+theData.getValNodo2()+""}
                 ;
                 BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
                 throw bRule;
               }

               // codFuncional2 is set only after the second code is confirmed to exist.
               codFuncional2 = theData.getValNodo2();

             }
             else //Retornar todos los descendientes
             {
               // Oracle hierarchical query: the root is idSecEltos, and each next level is the
               // rows whose COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL. The company
               // filter is applied to the rows the hierarchy yields. Keep the column order,
               // because the loop at 447 reads the three values in this order.
               lstViewEltos = DynamicQueryObject.executeTempSentence(headerData.getConn(),"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = "+idEmpresa+" START WITH ID_SECUENCIAL_ELEMENTOS = "+idSecEltos+" CONNECT BY PRIOR  COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL",false);

             }
           }
         }
         break;
			 
        case 2: //by inventory code

         if((theData.getValNodo1() == null) || (theData.getValNodo1().equals("")))
         {
           Object[] idSecNotFound_arg =
           {
             "CODIGO INVENTARIO del nodo inicial no puede estar vacio y"}
           ;
           throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
         }
         else
         {
           //Existencia del código Inventario inicial.
           if((theData.getCompany() == null) || (theData.getCompany().equals("")))
           {
             Object[] idSecNotFound_arg =
             {
               "CODIGO COMPANIA"}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
             throw bRule;

           }
           else
           {
             //ID Empresa
             companias = CenbdeEmpresa.search(headerData.getConn(),"COD_EMPRESA = '"+theData.getCompany().replace("'", "''")+"'","");
             if((companias == null) || (companias.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "COD_EMPRESA: "+theData.getCompany()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeEmpPers = (CenbdeEmpresa)companias.elementAt(0);
             idEmpresa = String.valueOf(cenbdeEmpPers.getIdSecuencialEmpresa());
             nodo = CenbdeInventario.search(headerData.getConn(),"COD_INVENTARIO = '"+theData.getValNodo1().replace("'", "''")+"'","");
             if((nodo == null) || (nodo.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "COD_INVENTARIO: "+theData.getValNodo1()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeInventPers = (CenbdeInventario)nodo.elementAt(0);

             // An inventory item maps to an element through ID_SECUENCIAL_INVENTARIO. The first
             // such element provides codFuncional1.
             hj = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_INVENTARIO = "+cenbdeInventPers.getIdSecuencialInventario()+"","");
             if((hj == null) || (hj.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "ID_SECUENCIAL_INVENTARIO: "+cenbdeInventPers.getIdSecuencialInventario()+" no tiene asociado ningun hueco.No se puede mostrar la informacion"}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeEltosPers = (CenbdeElementos)hj.elementAt(0);
             codFuncional1 = cenbdeEltosPers.getCodFuncional();
             if((theData.getValNodo2() != null) && (!theData.getValNodo2().equals("")))
             {
               nodo.removeAllElements();
               nodo = CenbdeInventario.search(headerData.getConn(),"COD_INVENTARIO = '"+theData.getValNodo2().replace("'", "''")+"'","");
               if((nodo == null) || (nodo.size() == 0))
               {
                 Object[] registerNotFound_arg=
                 {
                   "COD_INVENTARIO: "+theData.getValNodo2()+""}
                 ;
                 BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
                 throw bRule;
               }
               cenbdeInventPers = (CenbdeInventario)nodo.elementAt(0);
               // If the second inventory has no element, codFuncional2 keeps "" and the check at
               // 499 handles it.
               eltos1 = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_INVENTARIO = "+cenbdeInventPers.getIdSecuencialInventario()+"","");
               if((eltos1 != null) && (eltos1.size() > 0))
               {
                 cenbdeEltosPers = (CenbdeElementos)eltos1.elementAt(0);
                 codFuncional2 = cenbdeEltosPers.getCodFuncional();
               }
               eltos1.removeAllElements();

             }
             else//Retornar todos los descendientes
             {
               // The element is looked up again by codFuncional1 to obtain the
               // ID_SECUENCIAL_ELEMENTOS used as the START WITH root.
               eltos1 = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+codFuncional1+"'","");
               cenbdeEltosPers = (CenbdeElementos)eltos1.elementAt(0);
               idSecEltos = cenbdeEltosPers.getIdSecuencialElementos();
               lstViewEltos = DynamicQueryObject.executeTempSentence(headerData.getConn(),"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = "+idEmpresa+" START WITH ID_SECUENCIAL_ELEMENTOS = "+idSecEltos+" CONNECT BY PRIOR  COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL",false);
             }

           }
         }
         break;

       case 3: //by functional id
          if((theData.getValNodo1() == null) || (theData.getValNodo1().equals("")))
         {
           Object[] idSecNotFound_arg =
           {
             "ID FUNCIONAL del nodo inicial no puede estar vacio y"}
           ;
           throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
         }
         else
         {
           //ID FUNCIONAL
           numerico = isNumeric(theData.getValNodo1());
           // The value is placed unquoted in the WHERE clause. Only values that pass isNumeric
           // reach the query.
           if(numerico == false)
           {
             Object[] corrupted_data =
             {
               "Para el ID FUNCIONAL del nodo inicial."}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("CorruptedData", corrupted_data),-100L);
             throw bRule;
           }
           nodo = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_ELEMENTOS = "+theData.getValNodo1()+"","");
           if((nodo == null) || (nodo.size() == 0))
           {
             Object[] registerNotFound_arg=
             {
               "ID_SECUENCIAL_ELEMENTOS: "+theData.getValNodo1()+""}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
             throw bRule;
           }
           cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
           codFuncional1 = cenbdeEltosPers.getCodFuncional();
           // In cases 3 and 4 the company comes from the element itself. getCompany is not
           // consulted.
           idEmpresa = String.valueOf(cenbdeEltosPers.getIdSecuencialEmpresa());
           if((theData.getValNodo2() != null) && (!theData.getValNodo2().equals("")))
           {
             nodo.removeAllElements();
             numerico = isNumeric(theData.getValNodo2());
             if(numerico == false)
             {
               Object[] corrupted_data =
               {
                 "Para el ID INVENTARIO del segundo nodo."}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("CorruptedData", corrupted_data),-100L);
               throw bRule;
             }
             nodo = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_ELEMENTOS = "+theData.getValNodo2()+"","");
             if((nodo == null) || (nodo.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "ID_SECUENCIAL_ELEMENTOS: "+theData.getValNodo2()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
             codFuncional2 = cenbdeEltosPers.getCodFuncional();

           }
           else//Retornar todos los descendientes
           {
             // If no row matches, idSecEltos keeps 0 and the hierarchy starts from that id.
             eltos1 = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+codFuncional1+"'","");
             if((eltos1 != null) && (eltos1.size() > 0))
             {
               cenbdeEltosPers = (CenbdeElementos)eltos1.elementAt(0);
               idSecEltos = cenbdeEltosPers.getIdSecuencialElementos();
             }
             lstViewEltos = DynamicQueryObject.executeTempSentence(headerData.getConn(),"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = "+idEmpresa+" START WITH ID_SECUENCIAL_ELEMENTOS = "+idSecEltos+" CONNECT BY PRIOR  COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL",false);
           }
         }
         break;

       case 4: //by inventory id

         if((theData.getValNodo1() == null) || (theData.getValNodo1().equals("")))
         {
           Object[] idSecNotFound_arg =
           {
             "ID INVENTARIO del nodo inicial no puede estar vacio y"}
           ;
           throw new BusinessRuleException(myResourceBundle.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),-100L);
         }
         else
         {
           //ID INVENTARIO
           numerico = isNumeric(theData.getValNodo1());
           if(numerico == false)
           {
             Object[] corrupted_data =
             {
               "Para el ID INVENTARIO del nodo inicial."}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("CorruptedData", corrupted_data),-100L);
             throw bRule;

           }
           nodo = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_INVENTARIO = "+theData.getValNodo1()+"","");
           if((nodo == null) || (nodo.size() == 0))
           {
             Object[] registerNotFound_arg=
             {
               "ID_SECUENCIAL_INVENTARIO: "+theData.getValNodo1()+""}
             ;
             BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
             throw bRule;
           }

           cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
           codFuncional1 = cenbdeEltosPers.getCodFuncional();
           idEmpresa = String.valueOf(cenbdeEltosPers.getIdSecuencialEmpresa());
           if((theData.getValNodo2() != null) && (!theData.getValNodo2().equals("")))
           {
             nodo.removeAllElements();
             numerico = isNumeric(theData.getValNodo2());
             if(numerico == false)
             {
               Object[] corrupted_data =
               {
                 "Para el ID INVENTARIO del segundo nodo."}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("CorruptedData", corrupted_data),-100L);
               throw bRule;
             }
             nodo = CenbdeElementos.search(headerData.getConn(),"ID_SECUENCIAL_INVENTARIO = "+theData.getValNodo2()+"","");
             if((nodo == null) || (nodo.size() == 0))
             {
               Object[] registerNotFound_arg=
               {
                 "ID_SECUENCIAL_INVENTARIO: "+theData.getValNodo2()+""}
               ;
               BusinessRuleException bRule = new BusinessRuleException(myResourceBundle.getString("RegisterNotFound", registerNotFound_arg),-100L);
               throw bRule;
             }
             cenbdeEltosPers = (CenbdeElementos)nodo.elementAt(0);
             codFuncional2 = cenbdeEltosPers.getCodFuncional();

           }
           else//Retornar todos los descendientes
           {
             eltos1 = CenbdeElementos.search(headerData.getConn(),"COD_FUNCIONAL = '"+codFuncional1+"'","");
             if((eltos1 != null) && (eltos1.size() > 0))
             {
               cenbdeEltosPers = (CenbdeElementos)eltos1.elementAt(0);
             }
             // If the lookup at 427 finds nothing, cenbdeEltosPers still holds the element from
             // 395, so its id becomes the root.
             idSecEltos = cenbdeEltosPers.getIdSecuencialElementos();
             lstViewEltos = DynamicQueryObject.executeTempSentence(headerData.getConn(),"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = "+idEmpresa+" START WITH ID_SECUENCIAL_ELEMENTOS = "+idSecEltos+" CONNECT BY PRIOR  COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL",false);
           }
         }

       break;
      } //aqui termina el switch de identificacion del elemento
      
      if(theData.getValNodo2() == null || theData.getValNodo2().equals("")) //no tiene segundo nodo
      {
      	Hashtable ha = null;
      	// lstViewEltos starts as an empty list, so an unmatched type yields an empty result here.
      	vSize = lstViewEltos.size();
      	String id_eltos1 = "";
      	String id_invent1 = "";
      	String cod_fun = "";
      	for (int r=0;r< vSize;r++)
      	{
        	ha = new Hashtable();
        	reg = (RegOutBD)lstViewEltos.get(r);
					// The three values are assigned in the SELECT's column order: element id,
					// inventory id, functional code.
					id_eltos1 = (String)reg.getString();
					ha.put("SECUENCIAL_ELEMENTOS",id_eltos1);
					id_invent1 = (String)reg.getString();
					// Hashtable rejects null values, so a missing inventory id is stored as "".
					if (id_invent1==null)
					{
						id_invent1 ="";
					}
					ha.put("SECUENCIAL_INVENTARIO",id_invent1);
          cod_fun = (String)reg.getString();
					lstEltos.addElement(ha);
					lstInventario.addElement(id_invent1);
          lstCodFun.addElement(cod_fun);
      	}
      }
      else
      {
	      GcqsQuerySystem querySystem = null;
	      // A path from a node to itself is refused. With ShowMessage null, the still-empty
	      // lstEltos is returned. A type outside 1-4 with a second node also lands here, because
	      // both codes are still "".
	      if (codFuncional1.equals(codFuncional2))
	      {
	        // ShowMessage controls every failure below: null returns an empty result quietly, "1"
	        // throws the localized message, and any other value is thrown verbatim as the
	        // exception text.
	        if(theData.getShowMessage() != null)
	        {
	          if(theData.getShowMessage().equals("1"))
	          {
	            Object[] cantAction =
	            {
	              "Mostrar el camino del "+codFuncional1+" al "+codFuncional1+"","CENBDE_ELEMENTOS",", porque no existe el camino desde un hasta si mismo"}
	            ;
	            throw new BusinessRuleException(myResourceBundle.getString("CantMakeTheActionInTable",cantAction),-100L);
	          }
	          else
	          {
	            throw new BusinessRuleException(theData.getShowMessage(),-100L);
	          }
	        }
	        else
	        {
	          return lstEltos;
	        }
	      }
	      ResultSet rset = null;
	      try
	      {
	        Vector _argumentsValues = new Vector();

	        String str_methodName = "CENBDI_BDI_INFO_CAMINO";//nombre del método en GCQS_METHODS
	        Vector results = null;
	        _argumentsValues = new Vector();
	        
	        // codFuncional2 stays "" in case 2 when the second inventory has no element attached.
	        // That is reported as no path rather than passed to the query.
	        if (codFuncional1.equals("") || codFuncional2.equals(""))
	        {
	          if(theData.getShowMessage() != null)
	          {
	            if(theData.getShowMessage().equals("1"))
	            {
	              String[] registerNotFound_arg = new String[2];
	              registerNotFound_arg[0] = theData.getValNodo1();
	              registerNotFound_arg[1] = theData.getValNodo2();
	              String errorNotFound = myResourceBundle.getString("NoJerarquicalPath", registerNotFound_arg);
	              BusinessRuleException e = new BusinessRuleException(errorNotFound,-100L);
	              throw e;
	            }
	            else
	            {
	              throw new BusinessRuleException(theData.getShowMessage(),-100L);
	            }
	          }
	          return new Vector();
	        }
	        else
	        {
	          // The argument order is company, then the second node's code, then the first node's
	          // code. The stored method receives the end node before the start node, so reordering
	          // changes which path is returned.
	          Vector aux = new Vector();
	          aux.addElement(idEmpresa);
	          aux.addElement(codFuncional2);
	          aux.addElement(codFuncional1);
	          _argumentsValues.addElement(aux);
	          querySystem = new GcqsQuerySystem(str_methodName,_argumentsValues,headerData.getUser().getId(),headerData.getUser().getName(),headerData.getProfile().getId(),headerData.getLanguage().getLanguageCode(),headerData.getCountry().getCountryCode());
	          querySystem.setConnection(headerData.getConn());
	          querySystem.execute();
	          results = querySystem.getResults();
	          vSize = results.size();
	          int t = 0;
	          for (int i=0;i< vSize;i++)
	          {
	          	// Each result is a Vector holding a name and a ResultSet. Rows from all result
	          	// sets are appended in order.
	          	Vector aux2 = (Vector) results.elementAt(i);
	            String queryName  = (String)aux2.elementAt(0);
	            rset = ((ResultSet)aux2.elementAt(1));
	            t = 0;
	            while(rset.next())
	            {
	                h = new Hashtable();
	                String idVal1 = "";
	                String idVal2 = "";
	                String cElto = "";
	                // JDBC getLong returns 0 for SQL NULL, so in path results a missing inventory
	                // id becomes "0". The descendant branch stores "" instead.
	                long auxi = rset.getLong("ID_SECUENCIAL_ELEMENTOS");
	                idVal1 = String.valueOf(auxi);
	                h.put("SECUENCIAL_ELEMENTOS",idVal1);
	                long auxi2 = rset.getLong("ID_SECUENCIAL_INVENTARIO");
	                idVal2 = String.valueOf(auxi2);
	                h.put("SECUENCIAL_INVENTARIO",idVal2);
	                cElto = rset.getString("COD_FUNCIONAL");
	                // lstCodFun is kept in step with lstEltos, so its first entry is the first
	                // path element checked at 585.
	                lstCodFun.addElement(cElto);
									lstEltos.addElement(h);
	            }

	          }


	        }


	      }
	      catch (GcqsQuerySystemException e)
	      {
	      	Object[] registerNotFound_arg = {e.getMessage()};
    			throw new BusinessRuleException(myResourceBundle.getString("ErrorWhileOperatingDatabase", registerNotFound_arg ),100L);
	      }

	      finally
	      {
	        // Runs even when a business error is thrown, so statements are closed on every exit
	        // from the path query.
	        if (rset != null)
	        {
	          rset.close();
	        }
	        if (querySystem != null)
	        {
	          querySystem.closeStatements();
	        }
	      }
      String firstElement = null;
      if (lstCodFun.size()>0)
      {
        firstElement = (String)lstCodFun.elementAt(0);

      }
      // The path is accepted only if the first returned functional code starts with codFuncional1.
      // For example, with codFuncional1 "A01", a first code of "A01" or "A0102" passes and "B07"
      // fails. An empty result also fails. On failure the list is emptied, and with ShowMessage
      // null an empty Vector is returned without an error.
      if (firstElement == null ||(firstElement!= null && !(firstElement.startsWith(codFuncional1))))
      {
        lstEltos = new Vector();
        if(theData.getShowMessage() != null)
        {
          if(theData.getShowMessage().equals("1"))
          {
            Object[] registerNotFound_arg=
            {
              codFuncional1,codFuncional2}
            ;
            throw new BusinessRuleException(myResourceBundle.getString("NoJerarquicalPath", registerNotFound_arg),-100L);
          }
          else
          {
            throw new BusinessRuleException(theData.getShowMessage(),-100L);
          }
        }
      }
      
    }

    }//fin try
    catch (BusinessRuleException e)
    {
      throw e;
    }

    catch (SQLException e)
    {
    	// Database errors are reported through the localized ErrorWhileOperatingDatabase message
    	// with the driver's text as its argument.
    	Object[] registerNotFound_arg = {e.getMessage()};
			throw new BusinessRuleException(myResourceBundle.getString("ErrorWhileOperatingDatabase", registerNotFound_arg ),-100L);
    }
    catch (Exception e)
    {
      // Any other failure, such as a bad number or cast, keeps only its message and gets code -1.
      throw new BusinessRuleException(e.getMessage(), -1L);
    }

    String idEltos = "";
    String s = "";
    return lstEltos;
  }

}
