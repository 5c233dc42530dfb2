<?php
// Stands in for the app's server: all of the account's payments.
require __DIR__ . '/../../../lib.php';

answer(['items' => account()['payments']]);
