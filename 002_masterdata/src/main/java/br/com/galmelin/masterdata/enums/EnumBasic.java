package br.com.galmelin.masterdata.enums;

/** Interface para padronizar enums. */
public interface EnumBasic {}
