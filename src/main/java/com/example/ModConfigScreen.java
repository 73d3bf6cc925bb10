/*
 * Client-side settings screen that edits a ModClientConfig across four tabbed pages and saves the
 * config after every change. method_25426 rebuilds the whole screen from the fields that survive a
 * rebuild, currentPage and scrollOffset. It works out how far the page can scroll, places the tabs
 * either in a centred row or in a column on the panel's right, and builds the page's rows shifted
 * up by scrollOffset. It then adds the done button and hides rows that fall outside the content
 * band. Every widget is registered in widgetHelp with a help text. A click whose method_74245 is 1
 * shows that text below the content, or queues a HelpPopupScreen that method_25393 opens.
 * renderPanel draws the configured MenuStyle behind the widgets, and styledButton picks the
 * matching button class.
 */
package com.example;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_6382;

/**
 * Only currentPage and the scroll fields carry meaning from one rebuild to the next; the help map,
 * the tab list and the widget references are refilled by each run of method_25426.
 */
@Environment(EnvType.CLIENT)
public class ModConfigScreen extends class_437 {
    /**
     * Margin between the panel and the screen edges: panelX uses it for the LEFT and RIGHT
     * placements, and panelWidth subtracts it twice from field_22789.
     */
    private static final int OUTER_PADDING = 14;
    /**
     * The panel is drawn from this y, and its height is field_22790 minus this and PANEL_BOTTOM.
     */
    private static final int PANEL_TOP = 14;
    /**
     * Space below the panel, and also the base of doneButtonY, which puts the done button this far
     * plus HELP_GAP above the bottom edge.
     */
    private static final int PANEL_BOTTOM = 14;
    private static final int HEADER_HEIGHT = 42;
    /**
     * Height of every tab in both layouts; adding TAB_GAP gives the 28-pixel step of the vertical
     * tab column.
     */
    private static final int TAB_HEIGHT = 20;
    private static final int TAB_GAP = 8;
    /**
     * Inset of the content from both side edges of the panel, so content width is panelWidth minus
     * 32; it also sets the help text's left edge and wrap width.
     */
    private static final int CONTENT_PADDING = 16;
    /**
     * Space between the two columns of the horizontal layout, and between the content and the tab
     * column in the vertical layout.
     */
    private static final int COLUMN_GAP = 12;
    /**
     * Used three times in the bottom stack: between the done button and the panel bottom, between
     * the help text and the done button, and between the content and the help text.
     */
    private static final int HELP_GAP = 8;
    /**
     * Screen that method_25419 returns to; HelpPopupScreen is instead given this screen as its
     * parent.
     */
    private final class_437 parent;
    private final ModClientConfig config;
    /**
     * Kept as a field so a rebuild shows the same page; the tab callbacks set it before calling
     * method_41843.
     */
    private Page currentPage = Page.GENERAL;
    /**
     * Keyed by object identity, so every widget instance has its own entry; cleared at the start
     * of method_25426 and refilled through withHelp.
     */
    private final Map<class_339, class_2561> widgetHelp = new IdentityHashMap<>();
    /** The tabs of the horizontal layout, which the viewport pass never hides; cleared with widgetHelp. */
    private final List<class_339> horizontalTabs = new ArrayList<>();
    /**
     * Read by updateSliderStates so the slider is enabled only under DELAYED timing; stays null
     * until a GENERAL page has been built.
     */
    private DelaySlider delaySlider;
    /**
     * Read by updateSliderStates so the slider follows the drop-sound toggle; stays null until an
     * AUDIO page has been built.
     */
    private VolumeSlider volumeSlider;
    /**
     * Assigned by the SAFETY builders right before configureProtectedKeywordsBox, which reads it.
     */
    private class_342 protectedKeywordsBox;
    /**
     * The number of wrapped lines in this text sets the help area height, and through it how far
     * down the content may reach.
     */
    private class_2561 helpText = class_2561.method_43471("gui.modid.help_prompt");
    /**
     * Screen queued by a help click and opened on the next method_25393; null when nothing is
     * waiting.
     */
    private class_437 pendingScreen;
    /** Estimated content height for the currently built page. */
    private int contentHeight;
    /** Current scroll position (pixels). */
    private int scrollOffset;
    /** Maximum scroll position (pixels). */
    private int maxScroll;

    /**
     * Only stores the parent and the config; all widgets are created in method_25426.
     */
    public ModConfigScreen(class_437 parent, ModClientConfig config) {
        super(class_2561.method_43471("gui.modid.menu_title"));
        this.parent = parent;
        this.config = config;
    }

    /**
     * The order of steps matters. maxScroll must be known before scrollOffset is clamped, and the
     * clamped offset moves every row through top. The sliders exist only after the builders run,
     * so updateSliderStates comes after them. The viewport pass comes last because it can only
     * lower the enabled state set earlier.
     */
    @Override
    protected void method_25426() {
        // Both collections drop the previous build's widgets, so lookups only ever see the widgets
        // created below.
        widgetHelp.clear();
        horizontalTabs.clear();
        // Replaces any help text a click had chosen with the page default; helpTextHeight reads
        // this, so it must be set before computeMaxScroll runs.
        this.helpText = defaultHelpText();
        int panelX = panelX();
        int panelWidth = panelWidth();
        int tabCount = Page.values().length;
        boolean verticalLayout = config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL;
        // Vertical tabs get a third of the panel clamped to 56-72 pixels; horizontal tabs share
        // one row, see tabWidth.
        int tabWidth = verticalLayout ? verticalTabWidth(panelWidth) : tabWidth(panelWidth);

        // computeMaxScroll goes through contentBottom, which checks maxScroll > 0 to decide
        // whether to reserve the 14-pixel scroll hint row. A first pass without the row tells
        // whether the page overflows, and a second pass then reserves the row for one that does.
        maxScroll = 0;
        maxScroll = computeMaxScroll();
        maxScroll = computeMaxScroll();
        // Keeps an earlier offset inside the new range. Example: on a 240-pixel window, moving
        // from GENERAL at offset 18 to AUDIO, whose 46 pixels of content fit, sets the offset to
        // 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        int buttonHeight = buttonHeight();
        int left = panelX + CONTENT_PADDING;
        // Row widths shared by the builders: a full width for single rows and two columns split by
        // COLUMN_GAP. With panelWidth 430 this gives 398 and (398 - 12) / 2 = 193.
        int contentWidth = panelWidth - (CONTENT_PADDING * 2);
        int singleWidth = contentWidth;
        int splitWidth = (contentWidth - COLUMN_GAP) / 2;
        int top;

        if (verticalLayout) {
            // Vertical tabs stack down the right edge of the panel from y 54, one every 28 pixels
            // (20 high plus the 8 gap), so four tabs end at 158. updateWidgetViewportState tests
            // them like content rows against the band from verticalContentTop (62): the first tab
            // overlaps it, and the others are hidden only when they fall below the content area.
            int tabX = panelX + panelWidth - CONTENT_PADDING - tabWidth;
            int tabY = 54;
            for (int i = 0; i < tabCount; i++) {
                Page page = Page.values()[i];
                class_339 tab = withHelp(method_37063(styledButton(
                        page.title(),
                        button -> {
                            currentPage = page;
                            method_41843();
                        },
                        tabX,
                        tabY + i * (TAB_HEIGHT + TAB_GAP),
                        tabWidth,
                        TAB_HEIGHT
                )), page.subtitle());
                // The tab of the page already shown is switched off, so only the other pages' tabs
                // can be pressed.
                tab.field_22763 = page != currentPage;
            }
            // The tab column and its gap come out of the content width. Example: panelWidth 232
            // gives tabWidth 72, so content is 200 - 84 = 116 pixels wide.
            contentWidth -= tabWidth + COLUMN_GAP;
            singleWidth = contentWidth;
            splitWidth = (contentWidth - COLUMN_GAP) / 2;
            // Content starts higher here than the horizontal 96 because the tabs sit beside the
            // content instead of above it.
            top = verticalContentTop() - scrollOffset;
        } else {
            // Centers the row of tabs in the panel. Example: panelWidth 430 gives tabWidth 93 and
            // a row of 4 * 93 + 3 * 8 = 396, so the first tab starts 17 pixels in. These tabs sit
            // at y 40, and the viewport pass skips them, so scrolling never hides them.
            int tabsStartX = panelX + (panelWidth - (tabWidth * tabCount + TAB_GAP * (tabCount - 1))) / 2;
            for (int i = 0; i < tabCount; i++) {
                Page page = Page.values()[i];
                class_339 tab = withHelp(method_37063(styledButton(
                        page.title(),
                        button -> {
                            currentPage = page;
                            method_41843();
                        },
                        tabsStartX + i * (tabWidth + TAB_GAP),
                        40,
                        tabWidth,
                        TAB_HEIGHT
                )), page.subtitle());
                // Same rule as for the vertical tabs: the current page's tab is off.
                tab.field_22763 = page != currentPage;
                horizontalTabs.add(tab);
            }
            // Rows start at 96 and move up by scrollOffset. The viewport pass uses 90 as this
            // layout's top, so a 20-high row pushed to y 72 still shows, since it ends at 92.
            top = contentBaseTop() - scrollOffset;
        }

        contentHeight = 0;
        // Each builder receives the shifted top. Every vertical builder uses singleWidth, and only
        // the horizontal GENERAL, SAFETY and STYLE builders use the split width.
        switch (currentPage) {
            case GENERAL -> buildGeneralPage(left, top, singleWidth, splitWidth);
            case AUDIO -> buildAudioPage(left, top, singleWidth);
            case SAFETY -> buildSafetyPage(left, top, singleWidth, splitWidth);
            case STYLE -> buildStylePage(left, top, singleWidth, splitWidth);
        }
        // At most 150 wide and centred on the whole panel. In the vertical layout singleWidth is
        // the narrowed content width, for example 116 for a 232 panel, so the button shrinks below
        // 150.
        int doneWidth = Math.min(150, singleWidth);
        withHelp(method_37063(styledButton(
                class_2561.method_43471("gui.modid.done"),
                button -> method_25419(),
                panelX + (panelWidth - doneWidth) / 2,
                doneButtonY(),
                doneWidth,
                buttonHeight
        )), help("done"));
        // Runs after the builders so a slider built on this page starts with the right enabled
        // state.
        updateSliderStates();
        // Must come last: it reads each widget's enabled flag and can only clear it.
        updateWidgetViewportState();
    }

    /**
     * Lays out the nine GENERAL controls, either as one column of nine rows or as two columns of
     * five and four, and records the taller stack in contentHeight. Row n sits at top +
     * (buttonHeight + buttonGap) * n. On a 240-pixel window the step is 16, so the ninth row (n =
     * 8) starts 128 below top.
     */
    private void buildGeneralPage(int left, int top, int singleWidth, int columnWidth) {
        int buttonHeight = buttonHeight();
        int buttonGap = buttonGap();
        // The vertical layout gives every control the whole narrowed content width.
        if (config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL) {
            withHelp(method_37063(styledButton(
                    dropTimingLabel(),
                    button -> {
                        config.setDropTiming(config.getDropTiming().next());
                        config.save();
                        button.method_25355(dropTimingLabel());
                        // Cycling the timing re-evaluates the delay slider, so it is enabled only
                        // while timing is DELAYED.
                        updateSliderStates();
                    },
                    left,
                    top,
                    singleWidth,
                    buttonHeight
            )), help("general.drop_timing"));

            // Built directly rather than through styledButton, so the slider keeps class_357's own
            // look in every style.
            delaySlider = withHelp(method_37063(new DelaySlider(left, top + buttonHeight + buttonGap, singleWidth, buttonHeight, config)), help("general.drop_delay"));
            withHelp(method_37063(styledButton(
                    dropModeLabel(),
                    button -> {
                        config.setDropMode(config.getDropMode().next());
                        config.save();
                        button.method_25355(dropModeLabel());
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 2,
                    singleWidth,
                    buttonHeight
            )), help("general.drop_mode"));

            withHelp(method_37063(styledButton(
                    exactMatchLabel(),
                    button -> {
                        config.setExactFilterMatch(!config.isExactFilterMatch());
                        config.save();
                        button.method_25355(exactMatchLabel());
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 3,
                    singleWidth,
                    buttonHeight
            )), help("general.exact_match"));

            withHelp(method_37063(styledButton(
                    reverseOrderLabel(),
                    button -> {
                        config.setReverseDropOrder(!config.isReverseDropOrder());
                        config.save();
                        button.method_25355(reverseOrderLabel());
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 4,
                    singleWidth,
                    buttonHeight
            )), help("general.reverse_order"));

            withHelp(method_37063(styledButton(
                    previewModeLabel(),
                    button -> {
                        config.setPreviewMode(!config.isPreviewMode());
                        config.save();
                        button.method_25355(previewModeLabel());
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 5,
                    singleWidth,
                    buttonHeight
            )), help("general.preview_mode"));

            withHelp(method_37063(styledButton(
                    focusLabel(),
                    button -> {
                        config.setAutoFocusFilter(!config.isAutoFocusFilter());
                        config.save();
                        button.method_25355(focusLabel());
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 6,
                    singleWidth,
                    buttonHeight
            )), help("general.auto_focus"));
            withHelp(method_37063(styledButton(
                    rememberFilterLabel(),
                    button -> {
                        config.setRememberFilterText(!config.isRememberFilterText());
                        // Switching remembering off also empties the saved filter text, so both
                        // changes go out in the single save below.
                        if (!config.isRememberFilterText()) {
                            config.setSavedFilterText("");
                        }
                        config.save();
                        button.method_25355(rememberFilterLabel());
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 7,
                    singleWidth,
                    buttonHeight
            )), help("general.remember_filter"));

            withHelp(method_37063(styledButton(
                    closeAfterDropLabel(),
                    button -> {
                        config.setCloseScreenAfterDrop(!config.isCloseScreenAfterDrop());
                        config.save();
                        button.method_25355(closeAfterDropLabel());
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 8,
                    singleWidth,
                    buttonHeight
            )), help("general.close_after_drop"));
            // Nine rows and eight gaps, the same formula computeMaxScroll uses for this case: 9 *
            // 20 + 8 * 10 = 260 on windows taller than 240.
            contentHeight = (buttonHeight * 9 + buttonGap * 8);
            return;
        }

        // The second column starts one column width plus COLUMN_GAP to the right, for example left
        // + 193 + 12 in a 430 panel.
        int right = left + columnWidth + COLUMN_GAP;
        withHelp(method_37063(styledButton(
                dropTimingLabel(),
                button -> {
                    config.setDropTiming(config.getDropTiming().next());
                    config.save();
                    button.method_25355(dropTimingLabel());
                    updateSliderStates();
                },
                left,
                top,
                columnWidth,
                buttonHeight
        )), help("general.drop_timing"));

        delaySlider = withHelp(method_37063(new DelaySlider(left, top + buttonHeight + buttonGap, columnWidth, buttonHeight, config)), help("general.drop_delay"));
        withHelp(method_37063(styledButton(
                dropModeLabel(),
                button -> {
                    config.setDropMode(config.getDropMode().next());
                    config.save();
                    button.method_25355(dropModeLabel());
                },
                left,
                top + (buttonHeight + buttonGap) * 2,
                columnWidth,
                buttonHeight
        )), help("general.drop_mode"));
        withHelp(method_37063(styledButton(
                exactMatchLabel(),
                button -> {
                    config.setExactFilterMatch(!config.isExactFilterMatch());
                    config.save();
                    button.method_25355(exactMatchLabel());
                },
                left,
                top + (buttonHeight + buttonGap) * 3,
                columnWidth,
                buttonHeight
        )), help("general.exact_match"));
        withHelp(method_37063(styledButton(
                previewModeLabel(),
                button -> {
                    config.setPreviewMode(!config.isPreviewMode());
                    config.save();
                    button.method_25355(previewModeLabel());
                },
                left,
                top + (buttonHeight + buttonGap) * 4,
                columnWidth,
                buttonHeight
        )), help("general.preview_mode"));

        // The right column holds four rows and starts again at top.
        withHelp(method_37063(styledButton(
                reverseOrderLabel(),
                button -> {
                    config.setReverseDropOrder(!config.isReverseDropOrder());
                    config.save();
                    button.method_25355(reverseOrderLabel());
                },
                right,
                top,
                columnWidth,
                buttonHeight
        )), help("general.reverse_order"));
        withHelp(method_37063(styledButton(
                focusLabel(),
                button -> {
                    config.setAutoFocusFilter(!config.isAutoFocusFilter());
                    config.save();
                    button.method_25355(focusLabel());
                },
                right,
                top + buttonHeight + buttonGap,
                columnWidth,
                buttonHeight
        )), help("general.auto_focus"));
        withHelp(method_37063(styledButton(
                rememberFilterLabel(),
                button -> {
                    config.setRememberFilterText(!config.isRememberFilterText());
                    if (!config.isRememberFilterText()) {
                        config.setSavedFilterText("");
                    }
                    config.save();
                    button.method_25355(rememberFilterLabel());
                },
                right,
                top + (buttonHeight + buttonGap) * 2,
                columnWidth,
                buttonHeight
        )), help("general.remember_filter"));

        withHelp(method_37063(styledButton(
                closeAfterDropLabel(),
                button -> {
                    config.setCloseScreenAfterDrop(!config.isCloseScreenAfterDrop());
                    config.save();
                    button.method_25355(closeAfterDropLabel());
                },
                right,
                top + (buttonHeight + buttonGap) * 3,
                columnWidth,
                buttonHeight
        )), help("general.close_after_drop"));
        // Only the left column's five rows count, because it is the taller one: 5 * 14 + 4 * 2 =
        // 78 on a 240-pixel window.
        contentHeight = (buttonHeight * 5 + buttonGap * 4);
    }

    /**
     * Builds three full-width rows in either layout: the sound toggle, the preset cycle and the
     * volume slider. This page has no two-column form.
     */
    private void buildAudioPage(int left, int top, int width) {
        int buttonHeight = buttonHeight();
        int buttonGap = buttonGap();
        withHelp(method_37063(styledButton(
                soundLabel(),
                button -> {
                    config.setPlayDropSound(!config.isPlayDropSound());
                    config.save();
                    button.method_25355(soundLabel());
                    // Re-evaluates the volume slider so it is enabled only while the drop sound is
                    // on.
                    updateSliderStates();
                },
                left,
                top,
                width,
                buttonHeight
        )), help("audio.play_sound"));
        withHelp(method_37063(styledButton(
                soundPresetLabel(),
                button -> {
                    // next() moves to the following preset; soundPresetLabel has a key for each of
                    // the four presets.
                    config.setSoundPreset(config.getSoundPreset().next());
                    config.save();
                    button.method_25355(soundPresetLabel());
                },
                left,
                top + buttonHeight + buttonGap,
                width,
                buttonHeight
        )), help("audio.sound_preset"));
        volumeSlider = withHelp(method_37063(new VolumeSlider(left, top + (buttonHeight + buttonGap) * 2, width, buttonHeight, config)), help("audio.sound_volume"));
        // Three rows and two gaps, matching the AUDIO case in computeMaxScroll: 3 * 20 + 2 * 10 =
        // 80 on windows taller than 240.
        contentHeight = (buttonHeight * 3 + buttonGap * 2);
    }

    /**
     * Builds the confirm-mode cycle with the protected keyword box below it. The two layouts
     * differ only in width: the horizontal one gives the cycle button a column width, while the
     * box keeps the full width in both.
     */
    private void buildSafetyPage(int left, int top, int singleWidth, int columnWidth) {
        int buttonHeight = buttonHeight();
        int buttonGap = buttonGap();
        if (config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL) {
            withHelp(method_37063(styledButton(
                    confirmModeLabel(),
                    button -> {
                        config.setConfirmDropAllMode(config.getConfirmDropAllMode().next());
                        config.save();
                        button.method_25355(confirmModeLabel());
                    },
                    left,
                    top,
                    singleWidth,
                    buttonHeight
            )), help("safety.confirm_mode"));

            protectedKeywordsBox = withHelp(method_37063(new class_342(
                    this.field_22793,
                    left,
                    top + buttonHeight + buttonGap,
                    singleWidth,
                    buttonHeight,
                    class_2561.method_43471("gui.modid.protected_keywords")
            )), help("safety.protected_keywords"));
            configureProtectedKeywordsBox();
            // Two rows and one gap in both layouts, matching the SAFETY case in computeMaxScroll.
            contentHeight = (buttonHeight * 2 + buttonGap);
            return;
        }

        withHelp(method_37063(styledButton(
                confirmModeLabel(),
                button -> {
                    config.setConfirmDropAllMode(config.getConfirmDropAllMode().next());
                    config.save();
                    button.method_25355(confirmModeLabel());
                },
                left,
                top,
                columnWidth,
                buttonHeight
        )), help("safety.confirm_mode"));
        protectedKeywordsBox = withHelp(method_37063(new class_342(
                this.field_22793,
                left,
                top + buttonHeight + buttonGap,
                singleWidth,
                buttonHeight,
                class_2561.method_43471("gui.modid.protected_keywords")
        )), help("safety.protected_keywords"));
        configureProtectedKeywordsBox();
        contentHeight = (buttonHeight * 2 + buttonGap);
    }

    /**
     * Sets up the box just stored in protectedKeywordsBox, so it must run after that assignment;
     * the box's text comes from the config, and edits go straight back to it.
     */
    private void configureProtectedKeywordsBox() {
        // The 200 limit comes first, so stored keywords longer than the default 32 are not cut.
        protectedKeywordsBox.method_1880(200);
        protectedKeywordsBox.method_1852(config.getProtectedKeywords());
        protectedKeywordsBox.method_47404(class_2561.method_43471("gui.modid.protected_keywords_hint"));
        // The listener is attached only after method_1852 has loaded the stored text, so loading
        // does not call it. From then on, every call writes the value and saves.
        protectedKeywordsBox.method_1863(value -> {
            config.setProtectedKeywords(value);
            config.save();
        });
    }

    /**
     * Builds the five look settings. Changing the style or accent relabels the button and then
     * calls method_41843, because styledButton picks the button class from those two values when
     * widgets are made. The menu and content layout buttons call method_41843 without relabelling
     * first.
     */
    private void buildStylePage(int left, int top, int singleWidth, int columnWidth) {
        int buttonHeight = buttonHeight();
        int buttonGap = buttonGap();
        if (config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL) {
            withHelp(method_37063(styledButton(
                    menuStyleLabel(),
                    button -> {
                        config.setMenuStyle(config.getMenuStyle().next());
                        config.save();
                        button.method_25355(menuStyleLabel());
                        method_41843();
                    },
                    left,
                    top,
                    singleWidth,
                    buttonHeight
            )), help("style.menu_style"));

            withHelp(method_37063(styledButton(
                    menuAccentLabel(),
                    button -> {
                        config.setMenuAccent(config.getMenuAccent().next());
                        config.save();
                        button.method_25355(menuAccentLabel());
                        method_41843();
                    },
                    left,
                    top + buttonHeight + buttonGap,
                    singleWidth,
                    buttonHeight
            )), help("style.menu_accent"));

            withHelp(method_37063(styledButton(
                    menuLayoutLabel(),
                    button -> {
                        config.setMenuLayout(config.getMenuLayout().next());
                        config.save();
                        method_41843();
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 2,
                    singleWidth,
                    buttonHeight
            )), help("style.menu_layout"));

            withHelp(method_37063(styledButton(
                    contentLayoutLabel(),
                    button -> {
                        // Content layout changes panelWidth, tab placement and every row width,
                        // all of which method_25426 recomputes.
                        config.setContentLayout(config.getContentLayout().next());
                        config.save();
                        method_41843();
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 3,
                    singleWidth,
                    buttonHeight
            )), help("style.content_layout"));

            withHelp(method_37063(styledButton(
                    popupHelpLabel(),
                    button -> {
                        // Read only when a help click happens, so no rebuild follows.
                        config.setOpenHelpInPopup(!config.isOpenHelpInPopup());
                        config.save();
                        button.method_25355(popupHelpLabel());
                    },
                    left,
                    top + (buttonHeight + buttonGap) * 4,
                    singleWidth,
                    buttonHeight
            )), help("style.popup_help"));
            contentHeight = (buttonHeight * 5 + buttonGap * 4);
            return;
        }

        int right = left + columnWidth + COLUMN_GAP;
        withHelp(method_37063(styledButton(
                menuStyleLabel(),
                button -> {
                    config.setMenuStyle(config.getMenuStyle().next());
                    config.save();
                    button.method_25355(menuStyleLabel());
                    method_41843();
                },
                left,
                top,
                columnWidth,
                buttonHeight
        )), help("style.menu_style"));
        withHelp(method_37063(styledButton(
                menuAccentLabel(),
                button -> {
                    config.setMenuAccent(config.getMenuAccent().next());
                    config.save();
                    button.method_25355(menuAccentLabel());
                    method_41843();
                },
                left,
                top + buttonHeight + buttonGap,
                columnWidth,
                buttonHeight
        )), help("style.menu_accent"));
        withHelp(method_37063(styledButton(
                menuLayoutLabel(),
                button -> {
                    config.setMenuLayout(config.getMenuLayout().next());
                    config.save();
                    method_41843();
                },
                left,
                top + (buttonHeight + buttonGap) * 2,
                columnWidth,
                buttonHeight
        )), help("style.menu_layout"));

        // The right column holds the content layout and popup help rows, again starting at top.
        withHelp(method_37063(styledButton(
                contentLayoutLabel(),
                button -> {
                    config.setContentLayout(config.getContentLayout().next());
                    config.save();
                    method_41843();
                },
                right,
                top,
                columnWidth,
                buttonHeight
        )), help("style.content_layout"));

        withHelp(method_37063(styledButton(
                popupHelpLabel(),
                button -> {
                    config.setOpenHelpInPopup(!config.isOpenHelpInPopup());
                    config.save();
                    button.method_25355(popupHelpLabel());
                },
                right,
                top + buttonHeight + buttonGap,
                columnWidth,
                buttonHeight
        )), help("style.popup_help"));
        // The taller left column has three rows.
        contentHeight = (buttonHeight * 3 + buttonGap * 2);
    }

    /**
     * Returns to the parent by passing it to field_22787.method_1507.
     */
    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    /**
     * Opens a deferred screen on the next tick instead of during event handling.
     */
    @Override
    public void method_25393() {
        // super runs first. The field is cleared before method_1507, so a later tick cannot open
        // the same screen a second time.
        super.method_25393();
        if (pendingScreen != null) {
            class_437 next = pendingScreen;
            pendingScreen = null;
            field_22787.method_1507(next);
        }
    }

    /**
     * Scrolls the settings panel while there is room to scroll; otherwise the input falls through to the
     * default handling.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // With nothing to scroll, the event goes to the superclass unchanged.
        if (maxScroll <= 0) {
            return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
        }
        // Each unit of verticalAmount moves 18 pixels, and positive amounts lower the offset.
        // Example: offset 10 with maxScroll 34 and verticalAmount -1 gives min(34, 28) = 28;
        // verticalAmount 1 gives max(0, -8) = 0.
        int nextOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - verticalAmount * 18));
        // When the offset is already at one end, the event is not consumed and falls through to
        // the superclass.
        if (nextOffset != scrollOffset) {
            scrollOffset = nextOffset;
            // The new offset takes effect through method_41843, since method_25426 places every
            // row at its top minus scrollOffset.
            method_41843();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Handles only events whose method_74245 is 1. For those, it searches widgetHelp for a widget
     * at the event's point and consumes the click. Any other event, or one that hits no visible
     * widget with help, goes to the superclass.
     */
    @Override
    public boolean method_25402(class_11909 event, boolean doubled) {
        if (event.method_74245() == 1) {
            for (Map.Entry<class_339, class_2561> entry : widgetHelp.entrySet()) {
                class_339 widget = entry.getKey();
                // Widgets with field_22764 cleared, such as rows scrolled out of the band, are
                // skipped, so a hidden row cannot take the click.
                if (widget.field_22764 && widget.method_25405(event.comp_4798(), event.comp_4799())) {
                    if (config.isOpenHelpInPopup()) {
                        // The popup title is the widget's own message; a blank message falls back
                        // to a generic title key.
                        String title = widget.method_25369().getString().isBlank()
                                ? class_2561.method_43471("gui.modid.help_popup_title").getString()
                                : widget.method_25369().getString();
                        String body = entry.getValue().getString();
                        // Queued rather than shown here; method_25393 opens it on the next tick.
                        pendingScreen = new HelpPopupScreen(this, title, body);
                    } else {
                        // This text stays until the next method_25426 resets it. A longer text
                        // makes helpTextHeight larger, but maxScroll keeps the value it was given
                        // at the last rebuild.
                        helpText = entry.getValue();
                    }
                    return true;
                }
            }
        }
        return super.method_25402(event, doubled);
    }

    /**
     * Adds no key handling of its own.
     */
    @Override
    public boolean method_25404(class_11908 event) {
        return super.method_25404(event);
    }

    /**
     * Draws the background, then the panel, then calls super, so anything the superclass draws
     * lands over the panel.
     */
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_52752(guiGraphics);
        renderPanel(guiGraphics);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Paints the panel for the current MenuStyle between y 14 and field_22790 - 14, then the
     * title, the page subtitle, an optional scroll hint and the wrapped help text. The accent
     * supplies border, panel and text colours. muted, used for the subtitle, hint and help, starts
     * as a light grey that most styles replace.
     */
    private void renderPanel(class_332 guiGraphics) {
        int x = panelX();
        int y = PANEL_TOP;
        int width = panelWidth();
        // Example: a 240-pixel window gives a panel 240 - 14 - 14 = 212 high.
        int height = this.field_22790 - PANEL_TOP - PANEL_BOTTOM;
        int accent = config.getMenuAccent().borderColor();
        int panel = config.getMenuAccent().panelColor();
        int text = config.getMenuAccent().textColor();
        int muted = 0xFFD7D7D7;

        switch (config.getMenuStyle()) {
            case VANILLA -> {
                // Four nested fills stepping inward 2 pixels at a time make the framed border;
                // each fill covers the one before, so the order matters.
                guiGraphics.method_25294(x, y, x + width, y + height, 0xE0101010);
                guiGraphics.method_25294(x + 2, y + 2, x + width - 2, y + height - 2, 0xF03C3C3C);
                guiGraphics.method_25294(x + 4, y + 4, x + width - 4, y + height - 4, 0xF0C6C6C6);
                guiGraphics.method_25294(x + 6, y + 6, x + width - 6, y + height - 6, 0xE0222222);
                guiGraphics.method_25294(x + 8, y + 8, x + width - 8, y + 28, 0xA0000000);
                guiGraphics.method_25294(x + 8, y + 52, x + width - 8, y + 53, 0x55FFFFFF);
                guiGraphics.method_25294(x + 8, y + height - 32, x + width - 8, y + height - 31, 0x33000000);
                muted = 0xFFE0E0E0;
            }
            // MINECRAFT draws no panel of its own and only changes the muted colour.
            case MINECRAFT -> muted = 0xFFD0D0D0;
            case FOUNDRY -> {
                guiGraphics.method_25294(x, y, x + width, y + height, 0xFF181614);
                guiGraphics.method_25294(x + 10, y + 10, x + width - 10, y + height - 10, panel);
                // Dark strips along the top and bottom edges, drawn over the outer fill.
                guiGraphics.method_25294(x, y, x + width, y + 6, 0xFF0E0D0C);
                guiGraphics.method_25294(x, y + height - 6, x + width, y + height, 0xFF0E0D0C);
                guiGraphics.method_25294(x + 14, y + 14, x + width - 14, y + 18, accent);
                // Four L-shaped corner marks; the right and bottom ones start 24 in, so their
                // 16-pixel arms end 8 from the edge.
                cornerPlate(guiGraphics, x + 8, y + 8, accent);
                cornerPlate(guiGraphics, x + width - 24, y + 8, accent);
                cornerPlate(guiGraphics, x + 8, y + height - 24, accent);
                cornerPlate(guiGraphics, x + width - 24, y + height - 24, accent);
                muted = 0xFFC6BBB0;
            }
            case GLASS -> {
                guiGraphics.method_25294(x, y, x + width, y + height, 0xB8141A22);
                guiGraphics.method_25294(x + 6, y + 6, x + width - 6, y + 44, 0x28FFFFFF);
                guiGraphics.method_25294(x + 8, y + 52, x + width - 8, y + 53, 0x55FFFFFF);
                // Four 2-pixel accent strips form the outer border, drawn last so they cover the
                // fills.
                guiGraphics.method_25294(x, y, x + width, y + 2, accent);
                guiGraphics.method_25294(x, y, x + 2, y + height, accent);
                guiGraphics.method_25294(x + width - 2, y, x + width, y + height, accent);
                guiGraphics.method_25294(x, y + height - 2, x + width, y + height, accent);
            }
            case BLUEPRINT -> {
                guiGraphics.method_25294(x, y, x + width, y + height, 0xFF09192C);
                // Grid lines every 16 pixels, drawn before the translucent 0xD0 fill below, so
                // they show only faintly through it.
                for (int gridX = x + 12; gridX < x + width - 12; gridX += 16) {
                    guiGraphics.method_25294(gridX, y + 10, gridX + 1, y + height - 10, 0x2238BDF8);
                }
                for (int gridY = y + 10; gridY < y + height - 10; gridY += 16) {
                    guiGraphics.method_25294(x + 10, gridY, x + width - 10, gridY + 1, 0x2238BDF8);
                }
                guiGraphics.method_25294(x + 10, y + 10, x + width - 10, y + height - 10, 0xD0102A44);
                // An accent frame 4 pixels thick, inside the 10-pixel margin.
                guiGraphics.method_25294(x + 10, y + 10, x + width - 10, y + 14, accent);
                guiGraphics.method_25294(x + 10, y + height - 14, x + width - 10, y + height - 10, accent);
                guiGraphics.method_25294(x + 10, y + 10, x + 14, y + height - 10, accent);
                guiGraphics.method_25294(x + width - 14, y + 10, x + width - 10, y + height - 10, accent);
            }
            case NOIR -> {
                guiGraphics.method_25294(x, y, x + width, y + height, 0xFF080808);
                guiGraphics.method_25294(x + 12, y + 12, x + width - 12, y + height - 12, 0xFF151515);
                guiGraphics.method_25294(x + 24, y + 24, x + width - 24, y + 25, accent);
                guiGraphics.method_25294(x + 24, y + height - 25, x + width - 24, y + height - 24, accent);
                // A 2-pixel centre rule from y + 58 down to 34 above the bottom.
                guiGraphics.method_25294(x + width / 2 - 1, y + 58, x + width / 2 + 1, y + height - 34, 0x22FFFFFF);
                guiGraphics.method_25294(x + 22, y + 22, x + width - 22, y + 24, 0x33FFFFFF);
                muted = 0xFFBBB09F;
            }
            case METEOR -> {
                // METEOR dims the whole screen instead of filling a panel rectangle, then adds
                // accent bars on the panel's two sides.
                guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xB5080A10);
                guiGraphics.method_25294(x + 6, y + 12, x + 10, y + height - 18, accent);
                guiGraphics.method_25294(x + width - 10, y + 38, x + width - 6, y + height - 28, accent);
                guiGraphics.method_25294(x + 24, y + 22, x + width - 24, y + 23, 0x55FFFFFF);
                guiGraphics.method_25294(x + 24, y + 72, x + width - 24, y + 73, 0x33FFFFFF);
                // Faint horizontal lines every 16 pixels, from y + 92 to 26 above the bottom.
                for (int line = y + 92; line < y + height - 26; line += 16) {
                    guiGraphics.method_25294(x + 28, line, x + width - 28, line + 1, 0x14FFFFFF);
                }
                muted = 0xFF9EB3C8;
            }
        }

        // Title and page subtitle are both centred on the panel, the subtitle at y + 58.
        guiGraphics.method_27534(this.field_22793, this.field_22785, x + width / 2, y + 10, text);
        guiGraphics.method_27534(this.field_22793, currentPage.subtitle(), x + width / 2, y + 58, muted);
        int helpWidth = width - CONTENT_PADDING * 2;
        int helpTop = helpAreaTop();
        // The hint sits 12 above the help text, inside the 14-pixel row that contentBottom
        // reserves. Its arguments are "up" or a space while there is room above, and "down" or a
        // space while there is room below.
        if (maxScroll > 0) {
            guiGraphics.method_27534(this.field_22793, class_2561.method_43469("gui.modid.scroll_hint",
                    scrollOffset > 0 ? "up" : " ", scrollOffset < maxScroll ? "down" : " "),
                    x + width / 2, helpTop - 12, muted);
        }
        // Wraps at the same width helpTextHeight measures, because panelWidth never drops below
        // 206 and so the 80 floor there never applies.
        guiGraphics.method_65179(this.field_22793, helpText, x + CONTENT_PADDING, helpTop, helpWidth, muted);
    }

    /**
     * Draws an L from (x, y): a 16 by 4 bar along the top and a 4 by 16 bar down the left.
     */
    private void cornerPlate(class_332 guiGraphics, int x, int y, int accent) {
        guiGraphics.method_25294(x, y, x + 16, y + 4, accent);
        guiGraphics.method_25294(x, y, x + 4, y + 16, accent);
    }

    /**
     * Screen width less 28, clamped to 206-232 in the vertical layout and 260-430 in the
     * horizontal one. Example: field_22789 854 gives 430 and 300 gives 272. 250 gives 260, wider
     * than the space inside the padding.
     */
    private int panelWidth() {
        if (config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL) {
            return Math.max(206, Math.min(232, this.field_22789 - OUTER_PADDING * 2));
        }
        return Math.max(260, Math.min(430, this.field_22789 - OUTER_PADDING * 2));
    }

    /**
     * Places the panel by MenuLayout: 14 from the left, 14 from the right, or centred. Example:
     * width 854 with a 430 panel gives 14, 410 or 212.
     */
    private int panelX() {
        int width = panelWidth();
        return switch (config.getMenuLayout()) {
            case LEFT -> OUTER_PADDING;
            case RIGHT -> this.field_22789 - width - OUTER_PADDING;
            case CENTER -> (this.field_22789 - width) / 2;
        };
    }

    /**
     * Shares the content width, less three gaps, among the four tabs, clamped to 52-94. Example:
     * panelWidth 260 gives (260 - 32 - 24) / 4 = 51, which is raised to 52.
     */
    private int tabWidth(int panelWidth) {
        int tabCount = Page.values().length;
        return Math.max(52, Math.min(94, (panelWidth - CONTENT_PADDING * 2 - TAB_GAP * (tabCount - 1)) / tabCount));
    }

    /**
     * Records the help text and returns the same widget with its own type. This lets a call wrap
     * method_37063 and still assign the result to a slider or text box field.
     */
    private <T extends class_339> T withHelp(T widget, class_2561 help) {
        widgetHelp.put(widget, help);
        return widget;
    }

    /**
     * Builds a translatable key under gui.modid.help. from a suffix such as general.drop_mode.
     */
    private class_2561 help(String suffix) {
        return class_2561.method_43471("gui.modid.help." + suffix);
    }

    /**
     * Any mode other than STACK gets the single label.
     */
    private class_2561 dropModeLabel() {
        String key = config.getDropMode() == ModClientConfig.DropMode.STACK
                ? "gui.modid.drop_mode.stack"
                : "gui.modid.drop_mode.single";
        return class_2561.method_43469("gui.modid.drop_mode", class_2561.method_43471(key));
    }

    /**
     * Any timing other than DELAYED gets the instant label.
     */
    private class_2561 dropTimingLabel() {
        String key = config.getDropTiming() == ModClientConfig.DropTiming.DELAYED
                ? "gui.modid.drop_timing.delayed"
                : "gui.modid.drop_timing.instant";
        return class_2561.method_43469("gui.modid.drop_timing", class_2561.method_43471(key));
    }

    private class_2561 soundLabel() {
        return class_2561.method_43469("gui.modid.play_sound", onOff(config.isPlayDropSound()));
    }

    private class_2561 soundPresetLabel() {
        String key = switch (config.getSoundPreset()) {
            case EXPERIENCE -> "gui.modid.sound_preset.experience";
            case AMETHYST -> "gui.modid.sound_preset.amethyst";
            case NOTE_PLING -> "gui.modid.sound_preset.pling";
            case ITEM_PICKUP -> "gui.modid.sound_preset.pickup";
        };
        return class_2561.method_43469("gui.modid.sound_preset", class_2561.method_43471(key));
    }

    private class_2561 focusLabel() {
        return class_2561.method_43469("gui.modid.auto_focus", onOff(config.isAutoFocusFilter()));
    }

    private class_2561 rememberFilterLabel() {
        return class_2561.method_43469("gui.modid.remember_filter", onOff(config.isRememberFilterText()));
    }

    private class_2561 closeAfterDropLabel() {
        return class_2561.method_43469("gui.modid.close_after_drop", onOff(config.isCloseScreenAfterDrop()));
    }

    private class_2561 previewModeLabel() {
        return class_2561.method_43469("gui.modid.preview_mode", onOff(config.isPreviewMode()));
    }

    private class_2561 exactMatchLabel() {
        return class_2561.method_43469("gui.modid.exact_match", onOff(config.isExactFilterMatch()));
    }

    private class_2561 reverseOrderLabel() {
        return class_2561.method_43469("gui.modid.reverse_order", onOff(config.isReverseDropOrder()));
    }

    private class_2561 menuAccentLabel() {
        String key = switch (config.getMenuAccent()) {
            case STANDARD -> "gui.modid.menu_accent.standard";
            case AQUA -> "gui.modid.menu_accent.aqua";
            case ROSE -> "gui.modid.menu_accent.rose";
            case LIME -> "gui.modid.menu_accent.lime";
            case CRIMSON -> "gui.modid.menu_accent.crimson";
            case VIOLET -> "gui.modid.menu_accent.violet";
            case AMBER -> "gui.modid.menu_accent.amber";
        };
        return class_2561.method_43469("gui.modid.menu_accent", class_2561.method_43471(key));
    }

    private class_2561 menuLayoutLabel() {
        String key = switch (config.getMenuLayout()) {
            case LEFT -> "gui.modid.menu_layout.left";
            case RIGHT -> "gui.modid.menu_layout.right";
            case CENTER -> "gui.modid.menu_layout.center";
        };
        return class_2561.method_43469("gui.modid.menu_layout", class_2561.method_43471(key));
    }

    private class_2561 menuStyleLabel() {
        return class_2561.method_43469("gui.modid.menu_style", menuStyleName());
    }

    /**
     * Any layout other than VERTICAL gets the horizontal label.
     */
    private class_2561 contentLayoutLabel() {
        String key = config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL
                ? "gui.modid.content_layout.vertical"
                : "gui.modid.content_layout.horizontal";
        return class_2561.method_43469("gui.modid.content_layout", class_2561.method_43471(key));
    }

    private class_2561 popupHelpLabel() {
        return class_2561.method_43469("gui.modid.popup_help", onOff(config.isOpenHelpInPopup()));
    }

    private class_2561 confirmModeLabel() {
        String key = switch (config.getConfirmDropAllMode()) {
            case NONE -> "gui.modid.confirm.none";
            case SHIFT -> "gui.modid.confirm.shift";
            case DOUBLE_PRESS -> "gui.modid.confirm.double";
        };
        return class_2561.method_43469("gui.modid.confirm_mode", class_2561.method_43471(key));
    }

    private class_2561 menuStyleName() {
        String key = switch (config.getMenuStyle()) {
            case MINECRAFT -> "gui.modid.menu_style.minecraft";
            case VANILLA -> "gui.modid.menu_style.vanilla";
            case FOUNDRY -> "gui.modid.menu_style.foundry";
            case GLASS -> "gui.modid.menu_style.glass";
            case BLUEPRINT -> "gui.modid.menu_style.blueprint";
            case NOIR -> "gui.modid.menu_style.noir";
            case METEOR -> "gui.modid.menu_style.meteor";
        };
        return class_2561.method_43471(key);
    }

    /**
     * Description key for the current style; defaultHelpText uses it as the help text on the STYLE
     * page.
     */
    private class_2561 styleDescription() {
        String key = switch (config.getMenuStyle()) {
            case MINECRAFT -> "gui.modid.menu_style_desc.minecraft";
            case VANILLA -> "gui.modid.menu_style_desc.vanilla";
            case FOUNDRY -> "gui.modid.menu_style_desc.foundry";
            case GLASS -> "gui.modid.menu_style_desc.glass";
            case BLUEPRINT -> "gui.modid.menu_style_desc.blueprint";
            case NOIR -> "gui.modid.menu_style_desc.noir";
            case METEOR -> "gui.modid.menu_style_desc.meteor";
        };
        return class_2561.method_43471(key);
    }

    /**
     * Picks the button class from the style. MINECRAFT with any accent but STANDARD gets
     * MinecraftAccentButton, and METEOR gets MeteorButton. Every other case, MINECRAFT with
     * STANDARD included, gets a plain class_4185. The callback receives the created widget, which
     * is how each caller relabels its own button.
     */
    private class_339 styledButton(class_2561 message, Consumer<class_339> onPress, int x, int y, int width, int height) {
        if (config.getMenuStyle() == ModClientConfig.MenuStyle.MINECRAFT
                && config.getMenuAccent() != ModClientConfig.MenuAccent.STANDARD) {
            return new MinecraftAccentButton(x, y, width, height, message, onPress);
        }
        if (config.getMenuStyle() == ModClientConfig.MenuStyle.METEOR) {
            return new MeteorButton(x, y, width, height, message, onPress);
        }
        // onPress::accept adapts the Consumer to the builder's callback type.
        return class_4185.method_46430(message, onPress::accept).method_46434(x, y, width, height).method_46431();
    }

    /**
     * STYLE shows the description of the current style; every other page shows the general prompt.
     */
    private class_2561 defaultHelpText() {
        if (currentPage == Page.STYLE) {
            return styleDescription();
        }
        return class_2561.method_43471("gui.modid.help_prompt");
    }

    /** Hides and disables content widgets that are scrolled outside the visible content area. */
    private void updateWidgetViewportState() {
        // Every widget above the done button row is tested, except the horizontal tabs at y 40.
        // Those tabs and the done button are forced visible. A tested widget counts as visible
        // while any part of it overlaps the band from 90 (verticalContentTop in the vertical
        // layout) to contentBottom.
        boolean verticalLayout = config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL;
        int contentTop = verticalLayout ? verticalContentTop() : 90;
        int contentBottom = contentBottom();
        int doneY = doneButtonY();
        for (class_364 child : method_25396()) {
            if (child instanceof class_339 widget) {
                if (!horizontalTabs.contains(widget) && widget.method_46427() < doneY) {
                    // Example with a 20-high row in the horizontal layout: y 72 ends at 92 and
                    // stays visible, while y 70 ends at 90 and is hidden.
                    boolean visible = widget.method_46427() + widget.method_25364() > contentTop && widget.method_46427() < contentBottom;
                    widget.field_22764 = visible;
                    // Visibility can only clear field_22763, so a tab or slider switched off
                    // earlier in method_25426 stays off.
                    widget.field_22763 = visible && widget.field_22763;
                } else {
                    widget.field_22764 = true;
                }
            }
        }
    }

    private class_2561 onOff(boolean value) {
        return class_2561.method_43471(value ? "gui.modid.on" : "gui.modid.off");
    }

    /**
     * Gives how far the current page overflows its band. It runs before any page is built, so it
     * works from per-page row counts rather than built widgets. visibleHeight is floored at 48
     * pixels.
     */
    private int computeMaxScroll() {
        int top = config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL ? verticalContentTop() : contentBaseTop();
        int visibleHeight = Math.max(48, contentBottom() - top);
        // These heights must match what the page builders write into contentHeight. Example: a
        // 240-pixel window in the vertical layout on GENERAL has rows 14 high with gaps of 2, so
        // the content is 9 * 14 + 8 * 2 = 142. With a one- or two-line help text and no hint row,
        // content runs from 62 to 170, so 108 pixels are visible and maxScroll is 34. With the
        // hint row that the second pass in method_25426 reserves, content ends at 156 and maxScroll
        // is 48.
        int expectedContentHeight = switch (currentPage) {
            case GENERAL -> config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL
                    ? buttonHeight() * 9 + buttonGap() * 8
                    : buttonHeight() * 5 + buttonGap() * 4;
            case AUDIO -> buttonHeight() * 3 + buttonGap() * 2;
            case SAFETY -> buttonHeight() * 2 + buttonGap();
            case STYLE -> config.getContentLayout() == ModClientConfig.ContentLayout.VERTICAL
                    ? buttonHeight() * 5 + buttonGap() * 4
                    : buttonHeight() * 3 + buttonGap() * 2;
        };
        // Never negative. Content that fits gives 0, which sends wheel events straight to the
        // superclass and reserves no hint row.
        return Math.max(0, expectedContentHeight - visibleHeight);
    }

    /**
     * Example: field_22790 240 gives 240 - 14 - 14 - 8 = 204, and 300 gives 258.
     */
    private int doneButtonY() {
        return this.field_22790 - PANEL_BOTTOM - buttonHeight() - HELP_GAP;
    }

    /**
     * Nine pixels per wrapped line with a floor of 18, so one or two lines take 18 and three take
     * 27.
     */
    private int helpTextHeight() {
        int width = Math.max(80, panelWidth() - CONTENT_PADDING * 2);
        return Math.max(18, this.field_22793.method_1728(helpText, width).size() * 9);
    }

    /**
     * Example: 204 - 8 - 18 = 178 for a 240-pixel window with short help.
     */
    private int helpAreaTop() {
        return doneButtonY() - HELP_GAP - helpTextHeight();
    }

    /**
     * Lowest y the content may reach. It rises by 14 when maxScroll is positive, to leave room for
     * the hint, so maxScroll must be set before this is called.
     */
    private int contentBottom() {
        int scrollHintSpace = maxScroll > 0 ? 14 : 0;
        return helpAreaTop() - HELP_GAP - scrollHintSpace;
    }

    /**
     * Horizontal content start, below the tabs at 40 and the subtitle drawn at panel top + 58.
     */
    private int contentBaseTop() {
        return 96;
    }

    private int verticalContentTop() {
        return 62;
    }

    /**
     * Compact 14-pixel rows on windows up to 240 tall and 20 otherwise; buttonGap switches at the
     * same bound.
     */
    private int buttonHeight() {
        return this.field_22790 <= 240 ? 14 : 20;
    }

    private int buttonGap() {
        return this.field_22790 <= 240 ? 2 : 10;
    }

    /**
     * A third of the panel clamped to 56-72: 206 gives 68 and 232 gives 72.
     */
    private int verticalTabWidth(int panelWidth) {
        return Math.max(56, Math.min(72, panelWidth / 3));
    }

    /**
     * The null checks cover the time before a page with that slider has been built.
     */
    private void updateSliderStates() {
        if (delaySlider != null) {
            delaySlider.field_22763 = config.getDropTiming() == ModClientConfig.DropTiming.DELAYED;
        }
        if (volumeSlider != null) {
            volumeSlider.field_22763 = config.isPlayDropSound();
        }
    }

    /**
     * Declaration order sets the tab order and tab count. Every page holds the keys for its tab
     * label and its subtitle; the subtitle also serves as the tab's help text.
     */
    @Environment(EnvType.CLIENT)
    private enum Page {
        GENERAL("gui.modid.page.general", "gui.modid.page.general_subtitle"),
        AUDIO("gui.modid.page.audio", "gui.modid.page.audio_subtitle"),
        SAFETY("gui.modid.page.safety", "gui.modid.page.safety_subtitle"),
        STYLE("gui.modid.page.style", "gui.modid.page.style_subtitle");

        private final String titleKey;
        private final String subtitleKey;

        Page(String titleKey, String subtitleKey) {
            this.titleKey = titleKey;
            this.subtitleKey = subtitleKey;
        }

        public class_2561 title() {
            return class_2561.method_43471(this.titleKey);
        }

        public class_2561 subtitle() {
            return class_2561.method_43471(this.subtitleKey);
        }
    }

    /**
     * Slider for the drop delay; the config stores ticks equal to ten times the slider value.
     */
    @Environment(EnvType.CLIENT)
    private static final class DelaySlider extends class_357 {
        private final ModClientConfig config;

        private DelaySlider(int x, int y, int width, int height, ModClientConfig config) {
            // Starts at the stored ticks over 10, so 4 ticks gives 0.4; method_25346 replaces the
            // empty message right after.
            super(x, y, width, height, class_2561.method_43473(), config.getDropDelayTicks() / 10.0);
            this.config = config;
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("gui.modid.drop_delay", config.getDropDelayTicks()));
        }

        @Override
        protected void method_25344() {
            // Rounds to whole ticks: 0.46 gives 5.
            int delay = (int) Math.round(this.field_22753 * 10.0);
            config.setDropDelayTicks(delay);
            // Saves on every call, then relabels from the value just stored.
            config.save();
            method_25346();
        }
    }

    /**
     * Same pattern as DelaySlider for a percentage: the value times 100, so 0.755 rounds to 76.
     */
    @Environment(EnvType.CLIENT)
    private static final class VolumeSlider extends class_357 {
        private final ModClientConfig config;

        private VolumeSlider(int x, int y, int width, int height, ModClientConfig config) {
            super(x, y, width, height, class_2561.method_43473(), config.getSoundVolumePercent() / 100.0);
            this.config = config;
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("gui.modid.sound_volume", config.getSoundVolumePercent()));
        }

        @Override
        protected void method_25344() {
            int volume = (int) Math.round(this.field_22753 * 100.0);
            config.setSoundVolumePercent(volume);
            config.save();
            method_25346();
        }
    }

    /**
     * Flat button for the METEOR style. As an inner class it reads the screen's config, so its
     * accent follows the current setting on every draw.
     */
    @Environment(EnvType.CLIENT)
    private final class MeteorButton extends class_339 {
        private final Consumer<class_339> onPress;

        private MeteorButton(int x, int y, int width, int height, class_2561 message, Consumer<class_339> onPress) {
            super(x, y, width, height, message);
            this.onPress = onPress;
        }

        @Override
        public void method_25348(class_11909 event, boolean doubled) {
            // Hands itself to the callback so the caller can relabel it.
            onPress.accept(this);
        }

        @Override
        protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            int accent = config.getMenuAccent().borderColor();
            // The fill is lighter while method_25367 is true; the text turns grey when field_22763
            // is false.
            int bg = method_25367() ? 0xFF1C2430 : 0xFF10161D;
            int text = this.field_22763 ? 0xFFE7EEF8 : 0xFF7C8794;
            guiGraphics.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), bg);
            // A 3-pixel accent bar on the left, and a faint 1-pixel line along the bottom starting
            // at x + 6.
            guiGraphics.method_25294(method_46426(), method_46427(), method_46426() + 3, method_46427() + method_25364(), accent);
            guiGraphics.method_25294(method_46426() + 6, method_46427() + method_25364() - 1, method_46426() + method_25368(), method_46427() + method_25364(), 0x22FFFFFF);
            // Left-aligned at x + 10 and centred for 8-pixel text: (20 - 8) / 2 = 6 for a 20-high
            // button, 3 for a 14-high one.
            guiGraphics.method_51439(ModConfigScreen.this.field_22793, method_25369(), method_46426() + 10, method_46427() + (method_25364() - 8) / 2, text, false);
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {
            // Narration is delegated to method_37021.
            method_37021(narrationElementOutput);
        }
    }

    /**
     * Bordered button tinted by the accent, used in the MINECRAFT style with any accent but
     * STANDARD. Colours come from the three switches below, with fixed greys when field_22763 is
     * false.
     */
    @Environment(EnvType.CLIENT)
    private final class MinecraftAccentButton extends class_339 {
        private final Consumer<class_339> onPress;

        private MinecraftAccentButton(int x, int y, int width, int height, class_2561 message, Consumer<class_339> onPress) {
            super(x, y, width, height, message);
            this.onPress = onPress;
        }

        @Override
        public void method_25348(class_11909 event, boolean doubled) {
            onPress.accept(this);
        }

        @Override
        protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            int accent = config.getMenuAccent().borderColor();
            int text = this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0;
            int body = this.field_22763 ? minecraftAccentFill() : 0xFF555555;
            int border = this.field_22763 ? minecraftAccentBorder() : 0xFF3C3C3C;
            // The 2-pixel top strip takes the lighter highlight only when method_25367 and
            // field_22763 are both true; otherwise it matches the body and does not show.
            int highlight = this.method_25367() && this.field_22763 ? minecraftAccentHighlight() : body;

            int x = method_46426();
            int y = method_46427();
            int width = method_25368();
            int height = method_25364();
            // Drawn from the outside in: border, body inset 1 pixel, top strip, then a 1-pixel
            // accent line just above the bottom border.
            guiGraphics.method_25294(x, y, x + width, y + height, border);
            guiGraphics.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, body);
            guiGraphics.method_25294(x + 1, y + 1, x + width - 1, y + 3, highlight);
            guiGraphics.method_25294(x + 1, y + height - 2, x + width - 1, y + height - 1, accent);

            int textWidth = ModConfigScreen.this.field_22793.method_27525(method_25369());
            // Centres the text: a 60-pixel label on a 150-wide button starts at x + 45.
            int textX = x + (width - textWidth) / 2;
            int textY = y + (height - 8) / 2;
            guiGraphics.method_51439(ModConfigScreen.this.field_22793, method_25369(), textX, textY, text, false);
        }

        /**
         * Body fill for each accent. STANDARD is listed, though styledButton never creates this
         * class for it.
         */
        private int minecraftAccentFill() {
            return switch (config.getMenuAccent()) {
                case STANDARD -> 0xFF6B6B6B;
                case AQUA -> 0xFF3F6C75;
                case ROSE -> 0xFF7A4A58;
                case LIME -> 0xFF5C7B37;
                case CRIMSON -> 0xFF7A4343;
                case VIOLET -> 0xFF60507E;
                case AMBER -> 0xFF7B6237;
            };
        }

        private int minecraftAccentBorder() {
            return switch (config.getMenuAccent()) {
                case STANDARD -> 0xFF3D3D3D;
                case AQUA -> 0xFF213B40;
                case ROSE -> 0xFF41252E;
                case LIME -> 0xFF31411D;
                case CRIMSON -> 0xFF412222;
                case VIOLET -> 0xFF352C46;
                case AMBER -> 0xFF41331C;
            };
        }

        private int minecraftAccentHighlight() {
            return switch (config.getMenuAccent()) {
                case STANDARD -> 0xFF808080;
                case AQUA -> 0xFF4F8893;
                case ROSE -> 0xFF936172;
                case LIME -> 0xFF709643;
                case CRIMSON -> 0xFF945555;
                case VIOLET -> 0xFF766198;
                case AMBER -> 0xFF967946;
            };
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {
            method_37021(narrationElementOutput);
        }
    }

    /**
     * Shows one help entry as a title and a wrapped body in a framed box, with a done button that
     * returns to the screen that queued it. Title and body are plain strings captured when the
     * popup is queued.
     */
    @Environment(EnvType.CLIENT)
    private static final class HelpPopupScreen extends class_437 {
        private final class_437 parent;
        private final String helpTitle;
        private final String helpBody;

        private HelpPopupScreen(class_437 parent, String helpTitle, String helpBody) {
            super(class_2561.method_43470(helpTitle));
            this.parent = parent;
            this.helpTitle = helpTitle;
            this.helpBody = helpBody;
        }

        @Override
        protected void method_25426() {
            // A 120-wide done button, centred horizontally, 34 above the bottom edge.
            int buttonWidth = 120;
            method_37063(class_4185.method_46430(class_2561.method_43471("gui.modid.done"), button -> method_25419())
                    .method_46434((this.field_22789 - buttonWidth) / 2, this.field_22790 - 34, buttonWidth, 20)
                    .method_46431());
        }

        @Override
        public void method_25419() {
            field_22787.method_1507(parent);
        }

        @Override
        public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            this.method_52752(guiGraphics);
            // The box is at most 340 by 190, keeps 12 pixels from the sides and 18 from top and
            // bottom on small screens, and is centred.
            int boxWidth = Math.min(340, this.field_22789 - 24);
            int boxHeight = Math.min(190, this.field_22790 - 36);
            int x = (this.field_22789 - boxWidth) / 2;
            int y = (this.field_22790 - boxHeight) / 2;
            // The same four nested frame fills as the VANILLA panel style.
            guiGraphics.method_25294(x, y, x + boxWidth, y + boxHeight, 0xE0101010);
            guiGraphics.method_25294(x + 2, y + 2, x + boxWidth - 2, y + boxHeight - 2, 0xF03C3C3C);
            guiGraphics.method_25294(x + 4, y + 4, x + boxWidth - 4, y + boxHeight - 4, 0xF0C6C6C6);
            guiGraphics.method_25294(x + 6, y + 6, x + boxWidth - 6, y + boxHeight - 6, 0xE0222222);
            guiGraphics.method_25300(this.field_22793, this.helpTitle, x + boxWidth / 2, y + 14, 0xFFFFFFFF);
            int lineY = y + 36;
            // The body wraps to the box width less 32 and starts at y + 36, one line every 9
            // pixels. Drawing stops once the next line would start below y + boxHeight - 42, so a
            // 190-high box shows at most 13 lines, the last at y + 144.
            for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(this.helpBody), boxWidth - 32)) {
                guiGraphics.method_51430(this.field_22793, line, x + 16, lineY, 0xFFE0E0E0, false);
                lineY += 9;
                if (lineY > y + boxHeight - 42) {
                    break;
                }
            }
            // super comes last, so anything the superclass draws lands over the box.
            super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
}
