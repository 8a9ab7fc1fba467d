package com.syritec.recordtrancharacter.bean;

/**
 * Reply of docConvert/convertPDF. No caller reads it.
 */
public class ConvertPDFResult {
}
