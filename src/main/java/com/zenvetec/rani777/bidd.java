/*
 * Declares an Android activity that overrides nothing and adds no members to AppCompatActivity.
 */
package com.zenvetec.rani777;

import androidx.appcompat.app.AppCompatActivity;

public class bidd extends AppCompatActivity {
}
