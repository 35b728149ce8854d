package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigReportStat;

import isf.util.log.Log;

import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

/**
 * Datos para la generación de informes gráficos. */ 

public class CenManGraph
{
    /**
     * The constructor and both list setters store copies, so later changes to a caller's list do
     * not reach this graph. A null list throws NullPointerException.
     */
    String label;
    List listV;
    List listH;   

    public String getLabel() {
      return label;
    }
    public void setLabel(String v) {
      this.label = v;
    }
    
    public List getListH() {
        return listH;
    }
    
    public void setListH(List v)
    {
        this.listH=clone(v);
    }

    
    public List getListV() {
      return listV;
    }
    public void setListV(List    v)
    {
        this.listV=clone(v);
    }
    
    public CenManGraph(String label, List listV, List listH)
    {
        this.label=label;
        this.listV=clone(listV);
        this.listH=clone(listH); 
    }
    /**
     * Obtiene los totales de áreas
     */ 
   public static CenManGraph calcularTotal(List vCenManGraph)
    {
        // Adds the graphs position by position. Values and labels at each position come from the
        // first graph that reaches it. Example: V lists ["1","2"] and ["3","4"] give
        // ["4.0","6.0"]. An empty input list gives a TOTAL graph with empty lists.
        CenManGraph total = null;
        List totalV=new Vector();
        List totalH=new Vector();
        for (int i=0;i<vCenManGraph.size();i++)
        {
            CenManGraph temp=(CenManGraph)vCenManGraph.get(i);
            List tempV=temp.getListV();
            List tempH=temp.getListH();
            for (int j=0;j<tempV.size();j++)
            {
                if (totalV.size()<=j)
                {
                    totalV.add(tempV.get(j));
                    totalH.add(tempH.get(j));
                }
                else //Incremento los valores
                {
                    // Values are read through toString() and parseDouble, so commas are not
                    // accepted here. Each sum is stored back as a String.
                    double suma = Double.parseDouble(totalV.get(j).toString()) + Double.parseDouble(tempV.get(j).toString());
                    totalV.set(j,Double.toString(suma));
                }
            }
        }
        total=new CenManGraph("TOTAL",totalV,totalH);
        return total;
    }
   
   /**
    * Shallow copy into a new Vector. The elements themselves are shared.
    */
   private static List clone(List obj)
   {
       //Realiza una copia de la lista
       List temp=new Vector();
       for (int i=0;i<obj.size();i++)
           temp.add(obj.get(i));
       return temp;
   }
   
   /**
    * Obtiene la línea media
    */ 
  
   public static CenManGraph calcularLineaMedia(CenManGraph obj)
   {
       //Obtengo el número de elementos existentes
       List vV=obj.getListV();
       // Builds a straight line from the mean of the first half to the mean of the second half,
       // with one point per input value. The labels are kept unchanged.
       int nElementos = vV.size();
       double vFinal, vInicial,vParcial;
       int mitad;
       //Calculo del punto medio dependiendo del tamaño
       if (nElementos %2 == 0)
       {
           mitad=(nElementos/2);
       }
       else
       {
           // With an odd count, the middle element goes to the first half. Example: 5 values give
           // halves [0,2] and [3,4].
           mitad=(nElementos/2)+1;
       }
       //Calculo de las medias de cada mitad
       vInicial=calcularMedia(vV,0,mitad);
       vFinal=calcularMedia(vV,mitad,nElementos);
       //Cálculo de las diferencias entre cada punto
       vParcial=(vFinal-vInicial)/(nElementos-1);
       //Obtención de los resultados finales Vs y Hs
       List Vnuevo = new Vector();
       List Hnuevo = clone(obj.getListH());
       double valor=0;
       // Example: 2,4,6,8 gives means 3 and 7 and a step of 4/3, so the line is 3, 4.33, 5.67, 7.
       // A single value gives NaN, because the second half is empty and the step divides by zero.
       for (int i=0;i<nElementos;i++)
       {
           if (i==0) valor=vInicial;
           else valor+=vParcial;
           Vnuevo.add(Double.toString(valor));
       }
       return new CenManGraph("Media", Vnuevo,Hnuevo);
  }

   /**
    * Values must be Strings, because of the cast. A comma is read as the decimal point. An empty
    * range divides 0 by 0 and returns NaN.
    */
   private static double calcularMedia(List l, int inicio, int fin)
   {
       double total=0;
       String strValor="";
       for (int i=inicio;i<fin;i++)
       {
           //Si tiene coma cambiar por .
           strValor=(String)l.get(i);
           strValor=strValor.replace(',','.');
           total+=Double.parseDouble(strValor);
       }
       total=total/(fin-inicio);
       return total;
   }
   
  //Devuelve la etiqueta de cada barra usando el mes y el año
    private static String getLabelGraphic(String strMonth,String strYear)
    {
        String strReturn="";
        //Generación de etiqueta
        int iMonth=Integer.parseInt(strMonth);
        // Months 1-12 become English three-letter abbreviations. Any other number leaves only the
        // year part. A non-numeric month throws NumberFormatException.
        switch (iMonth)
		{
		    case 1:strReturn+="JAN"; break;
		    case 2:strReturn+="FEB"; break;
		    case 3:strReturn+="MAR"; break;
		    case 4:strReturn+="APR"; break;
		    case 5:strReturn+="MAY"; break;
		    case 6:strReturn+="JUN"; break;
		    case 7:strReturn+="JUL"; break;
		    case 8:strReturn+="AUG"; break;
		    case 9:strReturn+="SEP"; break;
		    case 10:strReturn+="OCT"; break;
		    case 11:strReturn+="NOV"; break;
		    case 12:strReturn+="DEC"; break;
			default: break;
		}
		// Keeps the year from its third character on, so a four-digit year shows as two digits. A
		// year shorter than two characters throws.
		strReturn+=" "+strYear.substring(2,strYear.length());
		return strReturn;
    }
    
       //Generar elementos genéricos para informes Stat (Número Reservas, Incidencias ...)
    public static List GenerateGraphReportStat(String label,List vDatosMostrar,
                                                String strMonthCode,String strYearCode,long lTotalMostrar)
      {
        // Always returns a one-element list. With no data, that graph has empty lists and no total
        // bar.
        String strEtiqueta=null;
        CenmanEmConfigReportStat pConfig=null;
        int iStartReg;
        List vV=new Vector();
        List vH=new Vector();
        if (vDatosMostrar.size()>0)
        {
            //Reducir el número de barras a 19
          if (vDatosMostrar.size()>19){ iStartReg=vDatosMostrar.size()-19;} else  iStartReg=0;

          for (int i=iStartReg;i<vDatosMostrar.size();i++)
          {
              pConfig=(CenmanEmConfigReportStat) vDatosMostrar.get(i);
              //Rellenar los datos para la línea vertical
              vV.add(pConfig.getCodElem());
              //Rellenar los datos para la línea final
              //        Coger campos importantes
              strEtiqueta=pConfig.getTipoElem().substring(10,pConfig.getTipoElem().length());
              // After dropping a 10-character prefix, characters 0-3 are the year, 4 is a
              // separator and 5 onward is the month.
              strEtiqueta=getLabelGraphic(strEtiqueta.substring(5,strEtiqueta.length()),
                                          strEtiqueta.substring(0,4));
              vH.add(strEtiqueta);
           }
          //Añadir el elemento total en la última línea
          vV.add(String.valueOf(lTotalMostrar));
          // The total bar is appended after at most 19 data bars, so the chart shows no more than
          // 20 bars.
          vH.add(getLabelGraphic(strMonthCode,strYearCode));

        }
        List lista=new Vector();
        lista.add(new CenManGraph(label,vV,vH));
        return lista;
    }
    //Generar elementos genéricos para informes KPI (Número Reservas Correctas, Incidencias Correctas, ...)
    public static List GenerateGraphReportKpi(String label,List vDatosMostrar,
                                                int nCaracteres,BigDecimal bdValorIndice,String  strMonthCode,String strYearCode)
      {
        String strEtiqueta=null;
        CenmanEmConfigReportStat pConfig=null;
        
        int iStartReg;
        List vV=new Vector();
        List vH=new Vector();
        if (vDatosMostrar.size()>0)
        {
            //Reducir el número de barras a 20
          if (vDatosMostrar.size()>20){ iStartReg=vDatosMostrar.size()-20;} else  iStartReg=0;

          // Keeps only the last 20 records.
          for (int i=iStartReg;i<vDatosMostrar.size();i++)
          {
              pConfig=(CenmanEmConfigReportStat) vDatosMostrar.get(i);
              //Rellenar los datos para la línea vertical
              vV.add(pConfig.getCodElem());
              //Rellenar los datos para la línea final
              //        Coger campos importantes
              strEtiqueta=pConfig.getTipoElem().substring(nCaracteres,pConfig.getTipoElem().length());
              // nCaracteres is the prefix length dropped before the year-separator-month text.
              strEtiqueta=getLabelGraphic(strEtiqueta.substring(5,strEtiqueta.length()),
                                          strEtiqueta.substring(0,4));
              vH.add(strEtiqueta);
           }

        }
        // longValue() truncates, so any index from -1.99 to -1 suppresses the total bar. This
        // check runs even when there is no data, so the result can hold only the index bar. A null
        // index throws.
        if (bdValorIndice.longValue()!=-1){
            //Añadir el elemento total en la última línea
            vV.add(CenManEmCreateReportKpi.formatIndicator(bdValorIndice));
            vH.add(getLabelGraphic(strMonthCode,strYearCode));
        }
        List lista=new Vector();
        lista.add(new CenManGraph(label,vV,vH));
        return lista;
    }
 //Generar elementos genéricos para informes KPI de cantidad/tipo (Número Incidencias MEG,...)
    public static List GenerateGraphReportKpiTipo1(String label,List vDatosMostrar,BigDecimal bdValorIndice,
                                                String strMonthCode,String strYearCode)
    {
      // Tipo1 records carry a 14-character prefix.
      return GenerateGraphReportKpi(label,vDatosMostrar,14,bdValorIndice, strMonthCode,strYearCode);
    }  
 //Generar elementos genéricos para informes KPI de percepción cliente (Reservas Internet...)
    public static List GenerateGraphReportKpiTipo2(String label,List vDatosMostrar,BigDecimal bdValorIndice,
                                                String strMonthCode,String strYearCode)
    {
      // Tipo2 records carry a 13-character prefix.
      return GenerateGraphReportKpi(label,vDatosMostrar,13,bdValorIndice, strMonthCode,strYearCode);
    }

    //Generar elementos genéricos para informes KPI Multiples (Gestor de Ges,Cliente,... )
    public static List GenerateGraphReportKpiMultiple(List labels,List vDatosMostrar)
      {
        List vDatosTemp;
        String strEtiqueta=null,strFecha=null;
        CenmanEmConfigReportStat pConfig=null;
        
        int iStartReg;
        int iIndexStart=4;
        List lista=new Vector();
        List vV=new Vector();
        List vH=new Vector();
        Log.getInstance().info("Num. datos mostrar="+vDatosMostrar.size());
        //Para cada KPI...
        for (int k=0;k<vDatosMostrar.size();k++)
        {
            // Each element must be a Vector of records. labels needs at least as many entries as
            // vDatosMostrar.
            vDatosTemp=(Vector) vDatosMostrar.get(k);
            Log.getInstance().info("vDatosMostrar TAM="+vDatosTemp.size());
    
            // Reusing vV and vH is possible only because the constructor copies them into each
            // graph.
            vV.clear();
            vH.clear();
            if (vDatosTemp.size()>0)
            {
                //Reducir el número de barras a 20
              if (vDatosTemp.size()>20){ iStartReg=vDatosTemp.size()-20;} else  iStartReg=0;

              for (int i=iStartReg;i<vDatosTemp.size();i++)
              {
                  pConfig=(CenmanEmConfigReportStat) vDatosTemp.get(i);
                  //Rellenar los datos para la línea vertical
                  vV.add(pConfig.getCodElem());
                  //Rellenar los datos para la línea final
                  //        Coger campos importantes
                  //OJO : Depende del KPI que sea  PERMANE Y TEMP
                  //              RES_INT...
                  if (pConfig.getTipoElem().length()==23)
                      iIndexStart=3;
                  else if (pConfig.getTipoElem().length()==24)
                      iIndexStart=4;
                  else
                      iIndexStart=pConfig.getTipoElem().length()-20;
                      
                  // For lengths 23, 24 and any other length, the three index choices all select
                  // the last 7 characters (year, separator, month). For other lengths, a tipoElem
                  // shorter than 20 makes the index negative and throws.
                  strEtiqueta=pConfig.getTipoElem().substring(13,pConfig.getTipoElem().length());
                  strFecha=strEtiqueta.substring(iIndexStart,strEtiqueta.length());
                  Log.getInstance().info("Len="+pConfig.getTipoElem().length());
                  Log.getInstance().info("Fecha="+strFecha);
                  strEtiqueta=getLabelGraphic(strFecha.substring(5,strFecha.length()),
                                              strFecha.substring(0,4));
                  vH.add(strEtiqueta);
               }

            }
            lista.add(new CenManGraph((String)labels.get(k),vV,vH));
        }
        return lista;
    }


}
