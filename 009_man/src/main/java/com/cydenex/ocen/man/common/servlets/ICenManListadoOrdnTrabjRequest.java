/*
 * Describes the request for a work-order listing as a non-repeatable, optional structure named
 * "CenManListadoOrdnTrabj" with six mandatory fields: an integer contador and five strings. The
 * constructor registers the fields and keeps the returned start index. Each getter reads its field
 * at that index plus a fixed offset and casts the value. Each exists method calls its getter and
 * turns an InvalidRequest into false. The Session is kept in a static field shared by all
 * instances.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Read side of the listing request; the nested structure class below defines the same getters and
 * existence checks.
 */
public interface ICenManListadoOrdnTrabjRequest extends Request, IValidable 
{

  public int getContador() throws InvalidRequest;
  public boolean existsContador();

  public String getEmpresa() throws InvalidRequest;
  public boolean existsEmpresa();
  
  public String getUsuario() throws InvalidRequest;
  public boolean existsUsuario();
  
  public String getLang() throws InvalidRequest;
  public boolean existsLang();
  
  public String getTipRegistro() throws InvalidRequest;
  public boolean existsTipRegistro();
  
  public String getState() throws InvalidRequest;
  public boolean existsState();


   static class __CenManListadoOrdnTrabj__ extends ExchangeStructure3 
   {
  	  
  	   //current Session
  	   static Session SESSION = new Session() {
  		   protected Session initialValue()
  		   {
  			   return new Session();
  		   }
  	   };
      private int nInitialSimpleDefinition;

      protected __CenManListadoOrdnTrabj__(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName,  bRepeatable,  bMandatory);

          // Position in this array is the offset each getter uses: contador 0, empresa 1, usuario
          // 2, lang 3, tip_registro 4, state 5. By its declared description, contador selects the
          // count (0) or the list (1).
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
          {
        	  new ExchangeVariable_Int("contador",  "Indica si se devuelve el contador 0 o el listado 1", /*mandatory */ true),
	           
              new ExchangeVariable_String("empresa",  "Empresa propietaria", /*mandatory */ true),
              new ExchangeVariable_String("usuario",  "Usuario que solicita los datos", /*mandatory */ true),
              new ExchangeVariable_String("lang",  "Idioma en el que se solicitan los datos", /*mandatory */ true),
              new ExchangeVariable_String("tip_registro",  "Aviso de mantenimiento", /*mandatory */ true),
              new ExchangeVariable_String("state",  "Estado de la solicitud", /*mandatory */ true),
              
          };
          
          
          // se almacena el indice de entrada:
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      /**
       * Only this constructor attaches the arranger, so instances built through the protected
       * constructor get none from here.
       */
      public __CenManListadoOrdnTrabj__() {
          this("CenManListadoOrdnTrabj", /*repetible:*/false, /*mandatory*/false);

          this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      void writeSession(Session session)
      {
   	    SESSION = session;
      }
      
      Session readSession()
      {
   	    return SESSION; // busco la session actual
      }

      /**
       * Reads offset 0 with true as the second argument, unlike the string getters, and unboxes
       * the value to an int through an Integer cast.
       */
      public int getContador() throws InvalidRequest
      {
          Object trueObj = readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
          return ((Integer)trueObj).intValue();
      }

      /**
       * Counts the field as present whenever getContador returns without InvalidRequest; there is
       * no null test here because the getter yields a primitive int.
       */
      public boolean existsContador()
      {
        try
        {
        	getContador();
        	return true;
        }
        catch (InvalidRequest ex)
        {
        	return false;
        }
      }
      
      /**
       * Returns the raw value at offset 1 cast to String; existsEmpresa treats both a null result
       * and an InvalidRequest as absent.
       */
      public String getEmpresa() throws InvalidRequest
      {
          Object trueObj = readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
          return (String)trueObj;
      }

      /**
       * Example: a null empresa or an InvalidRequest from the read both give false, and any
       * non-null string gives true; the other string checks follow the same pattern.
       */
      public boolean existsEmpresa()
      {
        try
        {
          String myEmpresa = getEmpresa();
          return (myEmpresa != null);
        }
        catch (InvalidRequest ex)
        {
          return (false);
        }
      }
      
      public String getUsuario() throws InvalidRequest
      {
          Object trueObj = readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
          return (String)trueObj;
      }

      public boolean existsUsuario()
      {
        try
        {
          String myUsuario = getUsuario();
          return (myUsuario != null);
        }
        catch (InvalidRequest ex)
        {
          return (false);
        }
      } 
      
      public String getLang() throws InvalidRequest
      {
          Object trueObj = readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
          return (String)trueObj;
      }

      public boolean existsLang()
      {
        try
        {
          String myLang = getLang();
          return (myLang != null);
        }
        catch (InvalidRequest ex)
        {
          return (false);
        }
      }
      
      public String getTipRegistro() throws InvalidRequest
      {
          Object trueObj = readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
          return (String)trueObj;
      }

      public boolean existsTipRegistro()
      {
        try
        {
          String myTipRegistro = getTipRegistro();
          return (myTipRegistro != null);
        }
        catch (InvalidRequest ex)
        {
          return (false);
        }
      }
      
      public String getState() throws InvalidRequest
      {
          Object trueObj = readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
          return (String)trueObj;
      }

      public boolean existsState()
      {
        try
        {
          String myState = getState();
          return (myState != null);
        }
        catch (InvalidRequest ex)
        {
          return (false);
        }
      }      
   }

}
