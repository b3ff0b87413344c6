package com.wi.share.xiang.yuan.entity;

/**
 * The answer of a call whose result carries no fields.
 */
public class ResultDto {
}
