<?php
// Stands in for the app's server: the account's incomes.
require __DIR__ . '/../../lib.php';

answer(['items' => account()['income']]);
