/*
 * Reads a consumption filter and turns its groups, storage elements, date range, period and
 * consumption type into positional argument lists. It runs a named database query through
 * GcqsQuerySystem and passes the raw result sets to CencmbFilterConsumptionsHelper2 to build the
 * rows it returns. filterConsumes is the only public method: it looks up the period and type
 * constants for the request and moves the end date to 23:00 of its day. It then picks one of four
 * private builders for simple consumption, or builds a single list inline for mixed consumption.
 * The request header supplies the connection, user, profile, language, country and error bundle
 * throughout, and the query's statements are closed in a finally block whenever the query object
 * was created.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.DateConverse;
import isf.util.log.Log;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Gets the consume's list from the data base.
 */

public class CencmbFilterConsumptionsHelper
{
    /**
     * Error-bundle key used when the start date falls after the adjusted end date.
     */
    private static final String  _CORRUPTED_DATE             = "InvalidDate";

    /**
      * Configura los argumentos para el tipo de consumo = Simple, periodo = Horario
      * 
      * @param grupo grupos
      * @param initDate fecha desde
      * @param endDate fecha hasta
      * @param elemAlmac Elementos almacenamiento
      * @param regularizado True o False 
      * @return Vector de argumentos para periodo = Horario y tipo consumo = Simple
     */
    private static Vector getArgSimpleHOR(String[] grupo,
                                                                String initDate, 
                                                                String endDate, 
                                                                String[] elemAlmac,
                                                                Long regularizado)
    {
        // Builds four parameter lists for the hourly simple query: the first holds 13 values and
        // the others 12 each. Values are added by position with no names, so their order and count
        // are what tie them to the query. grupo and elemAlmac go in as whole arrays, one element
        // each, and are not spread out. A null regularizado throws NullPointerException here,
        // which filterConsumes wraps.
        Vector vArguments = new Vector();
        
        Vector obQueryValue1 = new Vector();
        
        // First block of list one: group, date range, storage elements and regularizado twice.
        obQueryValue1.addElement(grupo);
        obQueryValue1.addElement(initDate.toString());
        obQueryValue1.addElement(endDate.toString());
        obQueryValue1.addElement(elemAlmac);
        obQueryValue1.addElement(regularizado.toString());
        obQueryValue1.addElement(regularizado.toString());

        // The second block repeats the group and range, places the literal "1" before the two
        // regularizado values and moves elemAlmac to the end, giving 13 values in all.
        obQueryValue1.addElement(grupo); 
        obQueryValue1.addElement(initDate.toString());
        obQueryValue1.addElement(endDate.toString());
        obQueryValue1.addElement("1"); 
        obQueryValue1.addElement(regularizado.toString());
        obQueryValue1.addElement(regularizado.toString());
        obQueryValue1.addElement(elemAlmac);

        vArguments.addElement(obQueryValue1);    
            
        // List two matches list one except that the literal "1" is absent, so it holds 12 values.
        Vector obQueryValue2 = new Vector();
        
        obQueryValue2.addElement(grupo);
        obQueryValue2.addElement(initDate.toString());
        obQueryValue2.addElement(endDate.toString());
        obQueryValue2.addElement(elemAlmac);
        obQueryValue2.addElement(regularizado.toString());
        obQueryValue2.addElement(regularizado.toString());
        
        obQueryValue2.addElement(grupo); 
        obQueryValue2.addElement(initDate.toString());
        obQueryValue2.addElement(endDate.toString());
        obQueryValue2.addElement(regularizado.toString());
        obQueryValue2.addElement(regularizado.toString());
        obQueryValue2.addElement(elemAlmac);            

        vArguments.addElement(obQueryValue2);    
                    
        // List three starts with the dates rather than the group and repeats the same six-value
        // block twice.
        Vector obQueryValue3 = new Vector();
                
        obQueryValue3.addElement(initDate.toString());
        obQueryValue3.addElement(endDate.toString());
        obQueryValue3.addElement(grupo);
        obQueryValue3.addElement(elemAlmac);
        obQueryValue3.addElement(regularizado.toString());
        obQueryValue3.addElement(regularizado.toString());
        obQueryValue3.addElement(initDate.toString());
        obQueryValue3.addElement(endDate.toString());
        obQueryValue3.addElement(grupo);
        obQueryValue3.addElement(elemAlmac);
        obQueryValue3.addElement(regularizado.toString());
        obQueryValue3.addElement(regularizado.toString());
        
        vArguments.addElement(obQueryValue3);  
                                
        // List four is built with exactly the same 12 values, in the same order, as list three.
        Vector obQueryValue4 = new Vector();
                    
        obQueryValue4.addElement(initDate.toString());
        obQueryValue4.addElement(endDate.toString());
        obQueryValue4.addElement(grupo);
        obQueryValue4.addElement(elemAlmac);
        obQueryValue4.addElement(regularizado.toString());
        obQueryValue4.addElement(regularizado.toString());
        obQueryValue4.addElement(initDate.toString());
        obQueryValue4.addElement(endDate.toString());
        obQueryValue4.addElement(grupo);
        obQueryValue4.addElement(elemAlmac);
        obQueryValue4.addElement(regularizado.toString());
        obQueryValue4.addElement(regularizado.toString());
            
        vArguments.addElement(obQueryValue4); 
                
        return vArguments ;
    }
 
    /**
      * Configura los argumentos para el tipo de consumo = Simple, periodo = Diario
      * 
      * @param grupo grupos
      * @param initDate fecha desde
      * @param endDate fecha hasta
      * @param elemAlmac Elementos almacenamiento
      * @param regularizado True o False 
      * @return Vector de argumentos para periodo = Diario y tipo consumo = Simple
     */
        private static Vector getArgSimpleDIA(String[] grupo,
                                                                String initDate, 
                                                                String endDate, 
                                                                String[] elemAlmac,
                                                                Long regularizado)
    {
        // Builds four parameter lists for the daily simple query, sized 21, 20, 20 and 20.
        // Compared with the hourly builder, each list gets a further tail of group, dates and
        // storage elements that carries no regularizado value.
        Vector vArguments = new Vector();
            Vector obQueryValue1 = new Vector();
            
            // The first two blocks of list one are the same 12 values as hourly list two.
            obQueryValue1.addElement(grupo);
            obQueryValue1.addElement(initDate.toString());
            obQueryValue1.addElement(endDate.toString());
            obQueryValue1.addElement(elemAlmac);
            obQueryValue1.addElement(regularizado.toString());
            obQueryValue1.addElement(regularizado.toString());
    
            obQueryValue1.addElement(grupo);
            obQueryValue1.addElement(initDate.toString());
            obQueryValue1.addElement(endDate.toString());
            obQueryValue1.addElement(regularizado.toString());
            obQueryValue1.addElement(regularizado.toString());
            obQueryValue1.addElement(elemAlmac);
    
            // The tail gives group, dates and elements twice, with the literal "1" inserted before
            // the last elemAlmac, which brings list one to 21 values.
            obQueryValue1.addElement(grupo); 
            obQueryValue1.addElement(initDate.toString());
            obQueryValue1.addElement(endDate.toString());
            obQueryValue1.addElement(elemAlmac);
            obQueryValue1.addElement(grupo);
            obQueryValue1.addElement(initDate.toString());
            obQueryValue1.addElement(endDate.toString());
            obQueryValue1.addElement("1");
            obQueryValue1.addElement(elemAlmac);
            
            vArguments.addElement(obQueryValue1);    
                
            // List two is list one without the "1", so it holds 20 values.
            Vector obQueryValue2 = new Vector();
            
            obQueryValue2.addElement(grupo);
            obQueryValue2.addElement(initDate.toString());
            obQueryValue2.addElement(endDate.toString());
            obQueryValue2.addElement(elemAlmac);
            obQueryValue2.addElement(regularizado.toString());
            obQueryValue2.addElement(regularizado.toString());
            
            obQueryValue2.addElement(grupo);
            obQueryValue2.addElement(initDate.toString());
            obQueryValue2.addElement(endDate.toString());
            obQueryValue2.addElement(regularizado.toString());
            obQueryValue2.addElement(regularizado.toString());
            obQueryValue2.addElement(elemAlmac);
    
            obQueryValue2.addElement(grupo);
            obQueryValue2.addElement(initDate.toString());
            obQueryValue2.addElement(endDate.toString());
            obQueryValue2.addElement(elemAlmac);
            obQueryValue2.addElement(grupo);
            obQueryValue2.addElement(initDate.toString());
            obQueryValue2.addElement(endDate.toString());
            obQueryValue2.addElement(elemAlmac);               
            
            vArguments.addElement(obQueryValue2);    
    
            // List three is two date-first blocks with regularizado, followed by two four-value
            // blocks without it: 12 plus 8.
            Vector obQueryValue3 = new Vector();
            
            obQueryValue3.addElement(initDate.toString());
            obQueryValue3.addElement(endDate.toString());
            obQueryValue3.addElement(grupo);
            obQueryValue3.addElement(elemAlmac);
            obQueryValue3.addElement(regularizado.toString());
            obQueryValue3.addElement(regularizado.toString());
            obQueryValue3.addElement(initDate.toString());
            obQueryValue3.addElement(endDate.toString());
            obQueryValue3.addElement(grupo);
            obQueryValue3.addElement(elemAlmac);
            obQueryValue3.addElement(regularizado.toString());
            obQueryValue3.addElement(regularizado.toString());
            obQueryValue3.addElement(initDate.toString());
            obQueryValue3.addElement(endDate.toString());
            obQueryValue3.addElement(grupo);
            obQueryValue3.addElement(elemAlmac);
            obQueryValue3.addElement(initDate.toString());
            obQueryValue3.addElement(endDate.toString());
            obQueryValue3.addElement(grupo);
            obQueryValue3.addElement(elemAlmac);             
            
            vArguments.addElement(obQueryValue3);  
            
            // List four repeats list three value for value.
            Vector obQueryValue4 = new Vector();
    
            obQueryValue4.addElement(initDate.toString());
            obQueryValue4.addElement(endDate.toString());
            obQueryValue4.addElement(grupo);
            obQueryValue4.addElement(elemAlmac);
            obQueryValue4.addElement(regularizado.toString());
            obQueryValue4.addElement(regularizado.toString());    
            obQueryValue4.addElement(initDate.toString());
            obQueryValue4.addElement(endDate.toString());
            obQueryValue4.addElement(grupo);
            obQueryValue4.addElement(elemAlmac);
            obQueryValue4.addElement(regularizado.toString());
            obQueryValue4.addElement(regularizado.toString());    
            obQueryValue4.addElement(initDate.toString());
            obQueryValue4.addElement(endDate.toString());
            obQueryValue4.addElement(grupo);
            obQueryValue4.addElement(elemAlmac);       
                
            obQueryValue4.addElement(initDate.toString());
            obQueryValue4.addElement(endDate.toString());
            obQueryValue4.addElement(grupo);
            obQueryValue4.addElement(elemAlmac);  
            
            vArguments.addElement(obQueryValue4); 
                
        return vArguments ;
    }
    
        
    /**
      * Configura los argumentos para el tipo de consumo = Simple, periodo = Mensual
      * 
      * @param grupo grupos
      * @param initDate fecha desde
      * @param endDate fecha hasta
      * @param elemAlmac Elementos almacenamiento
      * @param regularizado True o False 
      * @return Vector de argumentos para periodo = Mensual y tipo consumo = Simple
     */
    private static Vector getArgSimpleMEN(String[] grupo,
                                                                String initDate, 
                                                                String endDate, 
                                                                String[] elemAlmac,
                                                                Long regularizado)
    {
        // Builds four lists for the monthly simple query, sized 10, 8, 8 and 8. regularizado
        // appears once, in list one only; the other three lists carry no regularizado value.
        Vector vArguments = new Vector();
        Vector obQueryValue1 = new Vector();
        
        obQueryValue1.addElement(grupo);
        obQueryValue1.addElement(initDate.toString());
        obQueryValue1.addElement(endDate.toString());
        obQueryValue1.addElement(elemAlmac);
        
        // Second block of list one: group, dates, the literal "1", a single regularizado and the
        // elements.
        obQueryValue1.addElement(grupo);  
        obQueryValue1.addElement(initDate.toString());
        obQueryValue1.addElement(endDate.toString());
        obQueryValue1.addElement("1"); 
        obQueryValue1.addElement(regularizado.toString());
        obQueryValue1.addElement(elemAlmac);
    
        vArguments.addElement(obQueryValue1);     

        // Lists two to four are each a four-value block repeated twice; list two leads with the
        // group, lists three and four with the dates.
        Vector obQueryValue2 = new Vector();
        
        obQueryValue2.addElement(grupo);
        obQueryValue2.addElement(initDate.toString());
        obQueryValue2.addElement(endDate.toString());
        obQueryValue2.addElement(elemAlmac);
        obQueryValue2.addElement(grupo);
        obQueryValue2.addElement(initDate.toString());
        obQueryValue2.addElement(endDate.toString());
        obQueryValue2.addElement(elemAlmac);
        
        vArguments.addElement(obQueryValue2); 
                
        Vector obQueryValue3 = new Vector();
            
        obQueryValue3.addElement(initDate.toString());
        obQueryValue3.addElement(endDate.toString());
        obQueryValue3.addElement(grupo);
        obQueryValue3.addElement(elemAlmac);
        obQueryValue3.addElement(initDate.toString());
        obQueryValue3.addElement(endDate.toString());
        obQueryValue3.addElement(grupo);
        obQueryValue3.addElement(elemAlmac);
        
        vArguments.addElement(obQueryValue3);  
                
        Vector obQueryValue4 = new Vector();
        
        obQueryValue4.addElement(initDate.toString());
        obQueryValue4.addElement(endDate.toString());
        obQueryValue4.addElement(grupo);
        obQueryValue4.addElement(elemAlmac);  
        obQueryValue4.addElement(initDate.toString());
        obQueryValue4.addElement(endDate.toString());
        obQueryValue4.addElement(grupo);
        obQueryValue4.addElement(elemAlmac);
        
        vArguments.addElement(obQueryValue4); 

        return vArguments ;
    }    


    /**
      * Configura los argumentos para el tipo de consumo = Simple, periodo = Anual
      * 
      * @param grupo grupos
      * @param initDate fecha desde
      * @param endDate fecha hasta
      * @param elemAlmac Elementos almacenamiento
      * @param regularizado True o False 
      * @return Vector de argumentos para periodo = Anual y tipo consumo = Simple
     */    
    private static Vector getArgSimpleANU(String[] grupo,
                                                                String initDate, 
                                                                String endDate, 
                                                                String[] elemAlmac,
                                                                Long regularizado)
    {
        // Builds the yearly lists with the same values and order as the monthly builder, sized 10,
        // 8, 8 and 8. The initial capacity of 8 is only a sizing hint, and list one grows past it
        // to hold 10 values.
        Vector vArguments = new Vector();
        Vector obQueryValue1 = new Vector(8);
        
        obQueryValue1.addElement(grupo);
        obQueryValue1.addElement(initDate.toString());
        obQueryValue1.addElement(endDate.toString());
        obQueryValue1.addElement(elemAlmac);
        obQueryValue1.addElement(grupo);
        obQueryValue1.addElement(initDate.toString());
        obQueryValue1.addElement(endDate.toString());
        obQueryValue1.addElement("1");
        obQueryValue1.addElement(regularizado.toString());
        obQueryValue1.addElement(elemAlmac);
    
        vArguments.addElement(obQueryValue1); 
            
        Vector obQueryValue2 = new Vector(8);
        
        obQueryValue2.addElement(grupo);
        obQueryValue2.addElement(initDate.toString());
        obQueryValue2.addElement(endDate.toString());
        obQueryValue2.addElement(elemAlmac);
        obQueryValue2.addElement(grupo);
        obQueryValue2.addElement(initDate.toString());
        obQueryValue2.addElement(endDate.toString());
        obQueryValue2.addElement(elemAlmac);
        
        vArguments.addElement(obQueryValue2); 
            
        Vector obQueryValue3 = new Vector(8);
        
        obQueryValue3.addElement(initDate.toString());
        obQueryValue3.addElement(endDate.toString());
        obQueryValue3.addElement(grupo);
        obQueryValue3.addElement(elemAlmac);
        obQueryValue3.addElement(initDate.toString());
        obQueryValue3.addElement(endDate.toString());
        obQueryValue3.addElement(grupo);
        obQueryValue3.addElement(elemAlmac);
        
        vArguments.addElement(obQueryValue3);  
        
        Vector obQueryValue4 = new Vector(8);
    
        obQueryValue4.addElement(initDate.toString());
        obQueryValue4.addElement(endDate.toString());
        obQueryValue4.addElement(grupo);
        obQueryValue4.addElement(elemAlmac);
        obQueryValue4.addElement(initDate.toString());
        obQueryValue4.addElement(endDate.toString());
        obQueryValue4.addElement(grupo);
        obQueryValue4.addElement(elemAlmac);
    
        vArguments.addElement(obQueryValue4);

        return vArguments ;
    }

 /**
   * Execute the query.
   * @param filterInConsumptions.
   * @param stHeader
   * @return Vector - the consume data built from the query results
   *
   * @throws SQLException
   * @throws BusinessRuleException
   * @throws InvalidRequest
   */
    public static Vector filterConsumes(FilterInConsumptions filterInConsumptions, 
                                                              CenRqHeaderData stHeader)
      throws SQLException, BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult
    {
         // This runs before the try, so a BusinessRuleException from reading the constants reaches
         // the caller unchanged instead of being wrapped as errReadingRegister.
         // Each lookup goes through the request connection and error bundle, so all five values can
         // differ by database and language; they are local to this call.
         String periodAnu = CenCmbShared.getGlobalCteString(stHeader.getConn(),"CMB_periodicity_yearly",stHeader.getErrBundle());
         String periodMes = CenCmbShared.getGlobalCteString(stHeader.getConn(),"CMB_periodicity_monthly",stHeader.getErrBundle());
         String periodHor = CenCmbShared.getGlobalCteString(stHeader.getConn(),"CMB_periodicity_hourly",stHeader.getErrBundle());
         String periodDia = CenCmbShared.getGlobalCteString(stHeader.getConn(),"CMB_periodicity_daily",stHeader.getErrBundle());
         String consumeSimple = CenCmbShared.getGlobalCteString(stHeader.getConn(),"CMB_con_type_consume_simple",stHeader.getErrBundle());
         
         Vector vGrupo = new Vector();
         Vector vElemAlmac = new Vector();
      
         // These start as the filter's dd/MM/yyyy strings and are overwritten with database-style
         // strings before any builder sees them.
         String initDate = null; 
         String endDate = null;
         String strMethodName = null;
         Vector vArguments = new Vector();
         Vector obQueryValue = new Vector();
         GcqsQuerySystem querySystem = null;
         Vector vUnitCodTerm = new Vector();
         Vector vResults = null;
         Vector res = new Vector();
         
         try
         {
              // A null consumption type, period or regularizado is not checked; the resulting
              // NullPointerException is wrapped by the catch below.
              String tipoConsumo = filterInConsumptions.getTipo_consumo();
              
              vGrupo = filterInConsumptions.getList_grupos();
              // Each group entry is converted with toString, so a null entry fails. An empty list
              // gives a zero-length array, which is still passed to the query as one argument.
              String[] grupo = new String[vGrupo.size()];
              
              for (int i = 0; i < vGrupo.size(); i++)
                  grupo[i] = vGrupo.get(i).toString();              
              
              vElemAlmac = filterInConsumptions.getList_elemnts_alm();
              // Storage elements are converted the same way as the groups.
              String[] elemAlmac = new String[vElemAlmac.size()];
              
              for (int j = 0; j < vElemAlmac.size(); j++)
                  elemAlmac[j] = vElemAlmac.get(j).toString();
              
              // Every builder and the mixed branch turn regularizado into text with toString, so
              // it must not be null.
              Long regularizado = filterInConsumptions.getRegularizado();
              Long tipoComb,subtipoComb;
              Long comb = null;
              
              // tipoComb is passed to dataOutput at the end, and a null value stays null.
              if (filterInConsumptions.getTipo_comb() != null)
                  tipoComb = filterInConsumptions.getTipo_comb();
              else
                  tipoComb = null;
              
              if (filterInConsumptions.getSubtipo_comb() != null)
                  subtipoComb = filterInConsumptions.getSubtipo_comb();
              else
                  subtipoComb = null;
              
              if (filterInConsumptions.getCombistible() != null)
                  comb = filterInConsumptions.getCombistible();
              else
                  comb = null;
                  
              // codEmpresa selects the unit and terminal code, which are read after the query
              // arguments are built.
              Long codEmpresa = filterInConsumptions.getCod_empresa();
              // periodo is compared with the four period constants and is also appended to the
              // procedure name, so its exact text matters.
              String periodo = filterInConsumptions.getPeriodo();
              initDate = filterInConsumptions.getInit_date();
              endDate = filterInConsumptions.getEnd_date();
    
              /**
               * Ajustar la fecha final a las 23:00
               */
              SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy");
              // Both dates must be in dd/MM/yyyy form, and a ParseException is wrapped by the
              // catch. SimpleDateFormat is lenient by default, so an out-of-range field such as
              // day 32 rolls into the next month instead of failing.
              java.util.Date datInitDate = sdf.parse(initDate);
              java.util.Date datEndDate = sdf.parse(endDate);
              
              // The calendar is loaded with the parsed end date, whose time is midnight, so
              // milliseconds stay 0 after the hour fields are set.
              Calendar fecha = new GregorianCalendar();
              fecha.setTime(datEndDate);
              int year = fecha.get(Calendar.YEAR);
              int mes = fecha.get(Calendar.MONTH);
              int dia = fecha.get(Calendar.DAY_OF_MONTH);
 
              // Keeps the same day and sets 23:00:00: an end date parsed as midnight of day D
              // becomes D at 23:00:00, so the range covers that day up to that hour.
              fecha.set(year, mes, dia,23,0,0);
     
              if (periodo.equals(periodMes))
              {
                  int ultDay = fecha.getActualMaximum(Calendar.DAY_OF_MONTH);
              }
     
              // The adjusted time is written back into datEndDate itself, so the order check and
              // the SQL string both use the 23:00 value. A start date on the same day as the end
              // therefore passes, because midnight is before 23:00.
              datEndDate.setTime(fecha.getTime().getTime());
                  
              // Verify that the initial date is not after the end date
              if ( datInitDate.after(datEndDate) )
              {
                    // This exception is thrown inside the try, so the catch replaces it with the
                    // generic errReadingRegister error, and neither code -100 nor this key reaches
                    // the caller.
                    String key = _CORRUPTED_DATE;
                    String message = stHeader.getErrBundle().getString(key);
                    throw new CenBusinessRuleException(-100, key, message);
              }
              
              /**
                * Convertir a String formato SQL
                */
              initDate = DateConverse.dateToString(datInitDate);
              // The start date is formatted by DateConverse and every slash becomes a hyphen;
              // unlike the end date, it gets no 23:00 adjustment.
              initDate = String_helper.replace(initDate, "/", "-");
              
              // The end date is formatted with its time, ".0" is appended, and the slashes in its
              // date part become hyphens.
              endDate = DateConverse.dateToString_yyyy_MM_dd_HHmmss(datEndDate) + ".0";
              endDate = String_helper.replace(endDate, "/", "-");
 
              /**
              *  Obtener el nombre del procedimiento almacenado de la BD
              */
              if (tipoConsumo.equals(consumeSimple))
              {
                   // The procedure name is the simple prefix plus the raw period value, and the
                   // builder is chosen by comparing that value with the four period constants. A
                   // period matching none of them leaves vArguments as the empty vector created
                   // above, and the query still runs under that name.
                   strMethodName = "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_" + periodo;
                   
                  if(periodo.equals(periodHor))
                      vArguments = getArgSimpleHOR( grupo,initDate,endDate,elemAlmac,regularizado);
                  else
                  if(periodo.equals(periodDia))
                      vArguments = getArgSimpleDIA( grupo,initDate,endDate,elemAlmac,regularizado);
                  else 
                  if ( periodo.equals ( periodMes ) ) //Mensual
                      vArguments = getArgSimpleMEN( grupo,initDate,endDate,elemAlmac,regularizado);
                  else
                  if(periodo.equals(periodAnu))
                      vArguments = getArgSimpleANU( grupo,initDate,endDate,elemAlmac,regularizado);
              }
              else
              // Consumo Mixto
              {
                   // Mixed consumption uses one fixed procedure name and a single list built
                   // inline which, unlike the simple lists, carries the period itself.
                   strMethodName = "CENCMB_GET_CONS_LIST_CONSUM_MIXTURE";
                   
                  obQueryValue = new Vector();
                  obQueryValue.addElement(grupo); 
                  obQueryValue.addElement(initDate.toString());
                  obQueryValue.addElement(endDate.toString());
                  obQueryValue.addElement(periodo.toString());
                  obQueryValue.addElement(regularizado.toString());
                  obQueryValue.addElement(regularizado.toString());
                      
                  // The second block mirrors the first, with the literal "1" before the period,
                  // like list one of the hourly builder; together the blocks hold 13 values.
                  obQueryValue.addElement(grupo); 
                  obQueryValue.addElement(initDate.toString());
                  obQueryValue.addElement(endDate.toString());
                  obQueryValue.addElement("1"); 
                  obQueryValue.addElement(periodo.toString());
                  obQueryValue.addElement(regularizado.toString());
                  obQueryValue.addElement(regularizado.toString());
                  // vArguments therefore holds one list here, against four for every simple
                  // period.
                  vArguments.addElement (obQueryValue);
              }
          
              // Unit and terminal code are read for the filter's company through the same header
              // before the main query runs, so a failure here stops the method before the query.
              vUnitCodTerm = CencmbFilterConsumptionsHelper2.getUnitCodTerm(codEmpresa,stHeader);
          
              Vector vArgumentsquery = new Vector ();
              vArgumentsquery.addElement (obQueryValue);
              // The query object takes the procedure name, the argument lists and the caller's
              // user, profile, language and country. querySystem is assigned before execution, so
              // the finally block can close its statements even when execute fails.
              querySystem = new GcqsQuerySystem (strMethodName,
                                                                        vArguments,stHeader.getUser().getId(),                                        
                                                                        stHeader.getUser().getName(),                                        
                                                                        stHeader.getProfile().getId(), //profId                                        
                                                                        stHeader.getLanguage().getLanguageCode(),                                        
                                                                        stHeader.getCountry().getCountryCode());  
              // The connection is set before execute, and the results are then read as a vector of
              // result sets.
              querySystem.setConnection (stHeader.getConn ());
              querySystem.execute ();
              vResults = querySystem.getResults ();
    
              /*
               * Obtiene la informacion del primer resultado de la consulta
               */
              Vector vResultQ1 = CencmbFilterConsumptionsHelper2.getRsVector(tipoConsumo,consumeSimple,vResults);
                 
              /*
               * Segundo resultado de la consulta, solo para consumo simple
               */
              Vector vResultQ2 = new Vector();
              // For simple consumption the second result set, at index 1, is also read. Fewer than
              // two sets throws ArrayIndexOutOfBoundsException, which the catch wraps; the mixed
              // case leaves vResultQ2 empty.
              if (tipoConsumo.equals(consumeSimple))
                  vResultQ2 = (Vector)vResults.elementAt(1); 
              
              /*
               * Obtencion de unidad y codigo de terminal
               */
                 
              Long unidad;
              String codTerm;
              
              // Only the first row of the unit and terminal result is used: its column 0 must be a
              // Long and column 1 a String, or the cast fails and is wrapped. With no rows both
              // stay null. Both values go to dataOutput, whose return value becomes this method's
              // result.
              if (vUnitCodTerm!= null && vUnitCodTerm.size() > 0)
              {
                  unidad = (Long)((Vector)vUnitCodTerm.get(0)).get(0);
                  codTerm  = (String)((Vector)vUnitCodTerm.get(0)).get(1);
              }
              else
              {
                  unidad = null;
                  codTerm = null;
              }
     
              /*
               * tratamiento de data consumo
               */   
              res = CencmbFilterConsumptionsHelper2.dataOutput(vResultQ1,vResultQ2,tipoConsumo,unidad,tipoComb,codTerm,consumeSimple,stHeader);                                 
           }
           catch (Exception e)
           {
               // The original exception is not attached to the generic error, so this log line is
               // the only place its message appears.
               Log.getInstance().error("Error 1: " + e.getMessage()); 
               // Every failure inside the try ends up here with the same message and code 1L. That
               // includes parse errors, SQL errors, null fields, casts and missing result sets. Of
               // the declared exceptions, only the constant lookups and the statement close can raise
               // anything else.
               throw new BusinessRuleException (CenCmbError.getString(stHeader.getErrBundle (),"errReadingRegister"),1L); 
           }  
           finally
           {
               try 
               {
                 // Closing is skipped when the failure came before the query object was built, for
                 // example on a bad date.
                 if (querySystem != null)
                     querySystem.closeStatements();
               }
               catch (SQLException e)
               {
                  Log.getInstance().error("Error al cerrar statements: " + e.getMessage()); 
                  // Rethrowing from finally replaces any exception already leaving the try or
                  // catch, so a close failure after an error surfaces as SQLException instead of
                  // the BusinessRuleException.
                  throw e;
               }          
           }                     
          // Reached only when the try completed, so res is always the vector built by dataOutput.
          return res;
    } 
}
