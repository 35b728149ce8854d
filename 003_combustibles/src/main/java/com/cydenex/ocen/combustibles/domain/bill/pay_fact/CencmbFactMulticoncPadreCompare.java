package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;

import java.util.Comparator;

//__________________________________________________________________________________________

class CencmbFactMulticoncPadreCompare implements Comparator
//=======================================

{
/**
 * Compara dos objetos CencmbFactMulticoncPadre por su número de factura
 * multiconcepto padre.
 * Parametros: stFirstArgument  Primera factura a comparar
 *             stSecondArgument Segunda factura a comparar
 */
  //_____________________________________________________________________
  // contructor
  public CencmbFactMulticoncPadreCompare() {}

  //---------------------------------------------------------------------
  // Funciones publicas
  @Override
  public int compare(Object stFirstArgument, Object stSecondArgument)
                     throws ClassCastException
  //---------------------------------------------------------------------
  {
    
    // Comparacion por factura
   long  lComparison = 0L;
   // Resultado comparacion de facturas: en principio iguales
   if(    stFirstArgument  == null
       && stSecondArgument == null  )
   { lComparison = 0L; }
   else if(    stFirstArgument  != null
          && stSecondArgument != null  )
   { if( ((CencmbFactMulticoncPadre)stFirstArgument).getNFactMulticoncPadre()
            <((CencmbFactMulticoncPadre)stSecondArgument).getNFactMulticoncPadre()
        )
     {   lComparison = -1L; }
     else if( ((CencmbFactMulticoncPadre)stFirstArgument).getNFactMulticoncPadre()
            >((CencmbFactMulticoncPadre)stSecondArgument).getNFactMulticoncPadre()
        )
     {   lComparison = 1L; }
   }
   // Devuelve -1, 0 o 1 segun el resultado de la comparacion
   return (int)(lComparison == 0 ? 0 : (lComparison > 0 ? 1 : -1));
  }
}
//=================================================================================================
