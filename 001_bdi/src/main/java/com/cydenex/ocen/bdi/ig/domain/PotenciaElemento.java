package com.cydenex.ocen.bdi.ig.domain;

import java.util.Date;

/**
 * Clase que define una medición de potencia de un elemento
 */
class PotenciaElemento 
{
    Date fecha; 
    /** Valor de la potencia */
     Double valor;
     
     
     PotenciaElemento(Date fecha, Double valor)
     {
         this.fecha = fecha;
         this.valor = valor;
     }
}
