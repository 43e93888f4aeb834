/*
 * Runs a four-function calculator whose "=" button also works as a hidden entry point. onCreate
 * injects the preferences, reads the numeric password into secretCode and wires long presses on
 * two images, then calls setupViews. setupViews picks between the calculator screen and a "try"
 * dialog from the launch intent, and binds every key. Digit keys append to operationTextView, an
 * operator key moves that text into firstOperand and sets one pending flag, and "=" combines it
 * with the newly typed value. A double tap on "=" compares the display with secretCode instead.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import app.lock.prefs.SecurityPreferences;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

public class CalculatorActivity extends AppCompatActivity {

    /**
     * Each calculator key is a RelativeLayout used as a tap target; all of them are looked up and
     * given listeners in setupViews, so they are null before it runs.
     */
    RelativeLayout  nineButtonLayout, eightButtonLayout, sevenButtonLayout, sixButtonLayout, fiveButtonLayout
            , fourButtonLayout, threeButtonLayout, twoButtonLayout, oneButtonLayout, zeroButtonLayout, divideButtonLayout
            , multiplyButtonLayout, minusButtonLayout, addButtonLayout, dotButtonLayout, removeButtonLayout, equalButtonLayout;

    /**
     * Which of these two containers is visible depends on the "isCalculator" extra, as decided in
     * setupViews.
     */
    RelativeLayout calculatorLayout, tryLayout;
    TextView operationTextView, operationSubTextView;

    /**
     * The field is filled by the inject call in onCreate, so it is null before that call;
     * dagger.Lazy creates the preferences object on the first get() and returns that same instance
     * afterwards.
     */
    @Inject
    dagger.Lazy<SecurityPreferences> passwordStore;

    ImageView disguiseGuideImage, clickIconImage;

    RelativeLayout clearButtonLayout, plusMinusButtonLayout, modLayout;

    Dialog tryDialog;

    /**
     * Set only when the launch intent carries extras; otherwise it keeps its default of false.
     */
    boolean isCalculatorMode;

    /**
     * Builds a dialog that cannot be cancelled, so its button is the only way to close it, and
     * that button also reveals tryLayout. The dialog is kept in a field so onDestroy can dismiss
     * it.
     */
    private void showTryDialog() {
        try{
            tryDialog = new Dialog(CalculatorActivity.this);
            tryDialog.setCancelable(false);
            tryDialog.setContentView(R.layout.have_try_dialog);
            if (tryDialog.getWindow() != null) {
                tryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Button haveTryButton = tryDialog.findViewById(R.id.haveTryBut);
            haveTryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tryLayout.setVisibility(View.VISIBLE);
                    tryDialog.dismiss();
                }
            });
            // Copying the window's current attributes keeps every other setting and changes only
            // the size, so the dialog fills the screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(tryDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            tryDialog.show();
            tryDialog.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        /**
         * Must run after setContentView, because every view here is looked up by id.
         */
        private void setupViews() {

        operationTextView = findViewById(R.id.operationTextView);
        operationSubTextView = findViewById(R.id.operationSubText);
        calculatorLayout = findViewById(R.id.calculatorRel);
        tryLayout = findViewById(R.id.tryRel);
        // There are three outcomes. If the extra is true, the calculator is shown and the try
        // screen is gone. If the extra is false or absent while other extras exist, both
        // containers are gone and the dialog opens. With no extras at all, calculatorLayout keeps
        // its layout visibility, tryLayout is INVISIBLE (it still takes up space), and the dialog
        // opens.
        if(getIntent().getExtras() != null) {
            isCalculatorMode = getIntent().getExtras().getBoolean("isCalculator", false);
            if(isCalculatorMode) {
                calculatorLayout.setVisibility(View.VISIBLE);
                tryLayout.setVisibility(View.GONE);
            } else {
                calculatorLayout.setVisibility(View.GONE);
                tryLayout.setVisibility(View.GONE);
                showTryDialog();
            }
        } else {
            tryLayout.setVisibility(View.INVISIBLE);
            showTryDialog();
        }

        clearButtonLayout = findViewById(R.id.emptyRel);
        plusMinusButtonLayout = findViewById(R.id.summaRel);
        modLayout = findViewById(R.id.modRel);

        nineButtonLayout = findViewById(R.id.nineRel);
        eightButtonLayout = findViewById(R.id.eightRel);
        sevenButtonLayout = findViewById(R.id.sevenRel);
        sixButtonLayout = findViewById(R.id.sixRel);
        fiveButtonLayout = findViewById(R.id.fiveRel);
        fourButtonLayout = findViewById(R.id.fourRel);
        threeButtonLayout = findViewById(R.id.threeRel);
        twoButtonLayout = findViewById(R.id.twoRel);
        oneButtonLayout = findViewById(R.id.oneRel);
        zeroButtonLayout = findViewById(R.id.zeroRel);
        divideButtonLayout = findViewById(R.id.divideRel);
        multiplyButtonLayout = findViewById(R.id.multiplyRel);
        addButtonLayout = findViewById(R.id.addRel);
        minusButtonLayout = findViewById(R.id.minusRel);
        dotButtonLayout = findViewById(R.id.dotRel);
        removeButtonLayout = findViewById(R.id.removeRel);
        equalButtonLayout = findViewById(R.id.equalRel);

        // Deletes only the last character of the main display; the sub text and the pending
        // operation stay as they are.
        removeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check matters: on empty text, substring(0, -1) would throw.
                if(operationTextView != null && operationTextView.getText().length() > 0) {
                    String myValue = operationTextView.getText().toString();
                    operationTextView.setText(myValue.substring(0, myValue.length() - 1));
                }
            }
        });
            // The dot is appended without any check, so text like "1.2." can be typed; the parse
            // at the next operator or "=" then fails and a toast is shown.
            dotButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + ".");
                }
            });
            // Digits are appended as typed, leading zeros included; "007" later parses as 7.
            zeroButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "0");
                }
            });
            oneButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "1");
                }
            });
            twoButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "2");
                }
            });
            threeButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "3");
                }
            });
            fourButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "4");
                }
            });
            fiveButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "5");
                }
            });
            sixButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "6");
                }
            });
            sevenButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "7");
                }
            });
            eightButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "8");
                }
            });
            nineButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationTextView.setText(operationTextView.getText() + "9");
                }
            });
            // The value is kept as a float, so large whole numbers are rounded: typing 16777217
            // and tapping "/" shows "16777216/".
            divideButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty display is ignored, so tapping a second operator right after the
                    // first does not change the operation that is pending.
                    if (operationTextView != null && operationTextView.getText().length() > 0) {
                        try {
                            // Float.parseFloat also accepts the "Infinity" and "NaN" texts left by
                            // an earlier division, so they can be carried on as the first operand.
                            firstOperand = Float.parseFloat(operationTextView.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "Wrong query entered. Try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        addPending = false;
                        minusPending = false;
                        multiplyPending = false;
                        dividePending = true;
                        // This test decides how the first operand is echoed: 4.0 shows as "4/" and
                        // 2.5 as "2.5/". For an infinite operand, % 1 gives NaN, so the else
                        // branch prints "Infinity/".
                        if ((firstOperand % 1) == 0) {
                            operationSubTextView.setText(String.valueOf((long) firstOperand) + "/");
                        } else {
                            operationSubTextView.setText(String.valueOf(firstOperand) + "/");
                        }
                        operationTextView.setText("");
                    }
                }
            });
            // Same steps as the divide key, but only multiplyPending is left true.
            multiplyButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationTextView != null && operationTextView.getText().length() > 0) {
                        try {
                            firstOperand = Float.parseFloat(operationTextView.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "Wrong query entered. Try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        addPending = false;
                        minusPending = false;
                        multiplyPending = true;
                        dividePending = false;
                        if ((firstOperand % 1) == 0) {
                            operationSubTextView.setText(String.valueOf((long) firstOperand) + "*");
                        } else {
                            operationSubTextView.setText(String.valueOf(firstOperand) + "*");
                        }
                        operationTextView.setText("");
                    }
                }
            });
            // Same steps as the divide key, with minusPending as the only flag set.
            minusButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationTextView != null && operationTextView.getText().length() > 0) {
                        try {
                            firstOperand = Float.parseFloat(operationTextView.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "Wrong query entered. Try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        addPending = false;
                        minusPending = true;
                        multiplyPending = false;
                        dividePending = false;
                        if ((firstOperand % 1) == 0) {
                            operationSubTextView.setText(String.valueOf((long) firstOperand) + "-");
                        } else {
                            operationSubTextView.setText(String.valueOf(firstOperand) + "-");
                        }

                        operationTextView.setText("");
                    }
                }
            });
            // Same steps as the divide key, with addPending as the only flag set.
            addButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationTextView != null && operationTextView.getText().length() > 0) {
                        try {
                            firstOperand = Float.parseFloat(operationTextView.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "Wrong query entered. Try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        addPending = true;
                        minusPending = false;
                        multiplyPending = false;
                        dividePending = false;
                        if ((firstOperand % 1) == 0) {
                            operationSubTextView.setText(String.valueOf((long) firstOperand) + "+");
                        } else {
                            operationSubTextView.setText(String.valueOf(firstOperand) + "+");
                        }
                        operationTextView.setText("");
                    }
                }
            });
            equalButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are timed against the previous tap on "=". As a result, the first tap
                    // of a double tap still runs the normal branch and may replace the display
                    // with a result before the second tap compares it.
                    long clickTime = System.currentTimeMillis();
                    // A quick double tap on "=" with the secret code shown opens the hidden vault
                    if (clickTime - lastClickTime < 300) {
                        try {
                            // Integer.valueOf throws NumberFormatException on an empty display, a
                            // decimal point or a value outside int range, and that exception is
                            // caught below. If secretCode is null, equals returns false. Leading
                            // zeros do not matter: "0123" and "123" both parse to 123.
                            if(Integer.valueOf(operationTextView.getText().toString()).equals(secretCode)) {
                                // The new activity is started with CLEAR_TOP and this activity
                                // then finishes, so the calculator does not stay behind it on the
                                // back stack.
                                startActivity(new Intent(CalculatorActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // Nothing is evaluated until an operator is chosen. The pending flag and
                        // firstOperand survive "=", so a later "=" repeats the operation on the
                        // result. For example, 2 + 3 = shows 5, and a second "=" shows 7.
                        if ((addPending || minusPending || multiplyPending || dividePending) && operationTextView.getText().toString().isEmpty() == false) {
                            try {
                                // If this parse throws, the display is not cleared, because the
                                // clearing happens on the next line; the catch below shows a toast
                                // instead.
                                secondOperand = Float.parseFloat(operationTextView.getText().toString());
                                // Only one pending flag is ever true, so exactly one of the
                                // branches below writes the result into the cleared display.
                                operationTextView.setText("");
                                if (addPending) {
                                    float finalAnswer = firstOperand + secondOperand;
                                    // Whole results are shown without ".0", so 5.0 appears as "5".
                                    // The (long) cast keeps whole results beyond int range.
                                    if ((finalAnswer % 1) == 0) {
                                        // Casting to long saturates a whole value above the long
                                        // range: a sum of 1e20 shows as 9223372036854775807.
                                        operationTextView.setText("" + (long) finalAnswer);
                                    } else {
                                        operationTextView.setText("" + finalAnswer);
                                    }
                                    // After this reset, only the next value typed becomes
                                    // secondOperand; firstOperand is kept.
                                    secondOperand = 0;
                                }
                                if (minusPending) {
                                    // Because firstOperand is kept, repeating "=" subtracts the
                                    // shown result from it each time: 10 - 3 = gives 7, and a
                                    // second "=" gives 10 - 7 = 3.
                                    float finalAnswer = firstOperand - secondOperand;
                                    if ((finalAnswer % 1) == 0) {
                                        operationTextView.setText("" + (long) finalAnswer);
                                    } else {
                                        operationTextView.setText("" + finalAnswer);
                                    }
                                    secondOperand = 0;
                                }
                                if (multiplyPending) {
                                    // A product that overflows the float range becomes Infinity.
                                    // Its % 1 is NaN, so the else branch prints "Infinity".
                                    float finalAnswer = firstOperand * secondOperand;
                                    if ((finalAnswer % 1) == 0) {
                                        operationTextView.setText("" + (long) finalAnswer);
                                    } else {
                                        operationTextView.setText("" + finalAnswer);
                                    }
                                    secondOperand = 0;
                                }
                                // Float division does not throw. x / 0 gives Infinity, whose % 1
                                // is NaN, so "Infinity" is shown. 0 / 0 gives NaN, shown as "NaN".
                                if (dividePending) {
                                    float finalAnswer = firstOperand / secondOperand;
                                    if ((finalAnswer % 1) == 0) {
                                        operationTextView.setText("" + (long) finalAnswer);
                                    } else {
                                        operationTextView.setText("" + finalAnswer);
                                    }
                                    secondOperand = 0;
                                }
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Wrong query entered. Try again.", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    }
                    // The time is recorded on every tap, so a third tap within 300 ms of the
                    // second also counts as a double tap. Because lastClickTime starts at 0, the
                    // first tap after launch never does.
                    lastClickTime = clickTime;
                }
            });

        // This clears the operands and the pending flags, so "=" does nothing until an operator is
        // chosen again.
        clearButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationTextView.setText("");
                operationSubTextView.setText("");
                firstOperand = 0;
                secondOperand = 0;
                addPending = false;
                minusPending = false;
                multiplyPending = false;
                dividePending = false;
            }
        });

        // Both of these keys only show a toast; they do not change the display or the pending
        // state.
        plusMinusButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "This functionality will be available soon.", Toast.LENGTH_SHORT).show();
            }
        });
        modLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "This functionality will be available soon.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The order of steps matters. The layout is set before views are looked up, injection happens
     * before passwordStore is read, and setupViews runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        // Fills passwordStore; any get() on it before this line would hit a null field.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);

        disguiseGuideImage = findViewById(R.id.disGuideCal);
        clickIconImage = findViewById(R.id.clickCalIcon);

        // The stored password must be all digits and fit in an int. A pattern lock stores none, so
        // secretCode stays null and "=" opens nothing. It is read once, so a password changed
        // later is not seen until the activity is recreated.
        try {
            secretCode = Integer.parseInt(passwordStore.get().getPassword());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A long press opens the password screen when a password is stored, otherwise the pattern
        // screen when a pattern is stored. If neither is set, it stays here. Every branch returns
        // true, so the long press is always consumed.
        clickIconImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(passwordStore.get().getPassword() != null && !passwordStore.get().getPassword().isEmpty()) {
                    startActivity(new Intent(CalculatorActivity.this, EverytimePassword.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                    return true;
                } else if(passwordStore.get().getPattern() != null && !passwordStore.get().getPattern().isEmpty()) {
                    startActivity(new Intent(CalculatorActivity.this, EverytimePattern.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                    return true;
                } else {
                    return true;
                }
            }
        });

        // Opens the icon disguise screen with "haveTry" set to true, then finishes this activity.
        disguiseGuideImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(CalculatorActivity.this,
                        IconDisguiseAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("haveTry", true));
                finish();
                return true;
            }
        });

        setupViews();
    }

        /**
         * Dismisses the dialog while its window is still attached, before the activity is torn
         * down; since the dialog cannot be cancelled, it could still be showing at this point.
         */
        @Override
    protected void onDestroy() {
        if(tryDialog != null && tryDialog.isShowing()) {
            tryDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * At most one of these flags is true; operator buttons set them and the clear button resets
     * them. The operands hold the values between an operator tap and "=".
     */
    boolean addPending = false;
    boolean minusPending = false;
    boolean multiplyPending = false;
    boolean dividePending = false;
    float firstOperand = 0;
    float secondOperand = 0;
    /**
     * This is a boxed Integer, so it stays null when the stored password is missing or not a
     * number.
     */
    Integer secretCode;

    /**
     * Holds the time of the previous tap on "=", measured in epoch milliseconds.
     */
    long lastClickTime = 0;
}
